/*
 * Checks NativeInvoker's JSON bridge. A sync call reaches the game with invokeId -1 and its data.
 * Each async call gets the next invokeId whether or not it has a callback. A reply from the game
 * runs the callback registered under its invokeId only once, whatever the order of replies.
 */
package com.talveto.tinymall;

import static org.junit.Assert.assertEquals;

import com.talveto.component.jni.NativeAsyncInvokeCallback;
import com.talveto.component.jni.NativeInvoker;

import game.NativeGame;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * 任务5: Java 和游戏之间的 JSON 桥
 */
@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {

	@Test
	public void callsCrossTheBridgeAndAnswersFindTheirCallback() throws Exception {
		Robolectric.setupActivity(TinyMall.class);
		NativeInvoker invoker = NativeInvoker.getInstance();

		// The game's side returns "" for every sync call, and invokeCppSync hands that back
		// unchanged.
		assertEquals("", invoker.invokeCppSync("gameScore", new JSONObject("{\"level\":3}")));
		JSONObject sync = Game.received("gameScore");
		assertEquals(-1, sync.getInt("invokeId"));
		assertEquals(3, sync.getJSONObject("data").getInt("level"));

		final List<String> answers = new ArrayList<String>();
		invoker.invokeCppAsync("gameAsk", null, new NativeAsyncInvokeCallback() {
			public void onInvoke(JSONObject json) {
				answers.add("first " + json);
			}
		});
		invoker.invokeCppAsync("gameAsk", new JSONObject("{\"q\":2}"), new NativeAsyncInvokeCallback() {
			public void onInvoke(JSONObject json) {
				answers.add("second " + json);
			}
		});
		invoker.invokeCppAsync("gameTell", null, null);
		JSONObject first = Game.received("gameAsk", 0);
		JSONObject second = Game.received("gameAsk", 1);
		// A null data argument is sent as an empty JSON object.
		assertEquals(0, first.getJSONObject("data").length());
		assertEquals(first.getInt("invokeId") + 1, second.getInt("invokeId"));
		// 不要回调的调用也有自己的 invokeId
		assertEquals(second.getInt("invokeId") + 1, Game.received("gameTell").getInt("invokeId"));

		// 按 invokeId 回到各自的回调，且只一次
		String answer = "{\"eventName\":\"gameAsk\",\"state\":0,\"data\":{\"a\":%d},\"invokeId\":%d}";
		NativeGame.invokeCppAsyncCallback(String.format(answer, 2, second.getInt("invokeId")));
		// A second reply with the same invokeId must not reach the callback again.
		NativeGame.invokeCppAsyncCallback(String.format(answer, 3, second.getInt("invokeId")));
		ShadowLooper.idleMainLooper();
		assertEquals("[second {\"a\":2}]", answers.toString());
		// Answering the earlier call last shows that replies are matched by invokeId, not by the
		// order of sending.
		NativeGame.invokeCppAsyncCallback(String.format(answer, 1, first.getInt("invokeId")));
		ShadowLooper.idleMainLooper();
		assertEquals("[second {\"a\":2}, first {\"a\":1}]", answers.toString());
	}
}
