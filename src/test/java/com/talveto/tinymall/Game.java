/*
 * Test helpers that launch TinyMall, play the game's side of an async JNI call, and poll
 * NativeGame.RECEIVED until a chosen reply arrives, idling the main looper and sleeping between
 * polls because replies can land later.
 */
package com.talveto.tinymall;

import com.talveto.component.marketchannel.MarketChannelConfigManager;

import game.NativeGame;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * 测试辅助: 启动游戏，等游戏收到事件
 */
final class Game {

	/* 和 Migu 插件一起加载 RecordingPlugin 后启动 */
	static ActivityController<TinyMall> launchWithRecordingPlugin() {
		// Put into the config before setup(), so the activity is built with both plugin classes in
		// the comma-separated list.
		MarketChannelConfigManager.getConfig().put("plugin.classes",
				"com.talveto.component.plugin.migu.MiguPlugin,com.talveto.tinymall.RecordingPlugin");
		return Robolectric.buildActivity(TinyMall.class).setup();
	}

	/* 游戏从 JNI 发来的异步调用 */
	static void callAsync(String eventName, String data, int invokeId) {
		NativeGame.invokeAsyncByCpp(String.format("{\"eventName\":\"%s\",\"state\":0,\"data\":%s,\"invokeId\":%d}",
				eventName, data, invokeId));
		ShadowLooper.idleMainLooper();
	}

	/* 等游戏收到 eventName 的第 index 条 JSON (异步调用在 GL 线程上) */
	static JSONObject received(String eventName, int index) throws Exception {
		// Polls up to 250 times with 20 ms sleeps, about 5 seconds, then fails and lists
		// everything received.
		for (int wait = 0; wait < 250; wait++) {
			int n = 0;
			for (String json : NativeGame.RECEIVED) {
				// n counts only matching events, and n++ == index compares before incrementing, so
				// index 1 returns the second match.
				if (json.startsWith("{\"eventName\":\"" + eventName + "\"") && n++ == index) {
					return new JSONObject(json);
				}
			}
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		throw new AssertionError(eventName + " not received: " + NativeGame.RECEIVED);
	}

	static JSONObject received(String eventName) throws Exception {
		return received(eventName, 0);
	}
}
