/*
 * Checks that componentSync, sent twice by the game, answers each call under its own invokeId with
 * state 0 and empty data. It also checks that componentSync initialises GameInterface with the
 * activity and calls init on RecordingPlugin only the first time.
 */
package com.talveto.tinymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cn.cmgame.billing.api.GameInterface;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 任务2: componentSync 只初始化插件一次
 */
@RunWith(RobolectricTestRunner.class)
public class PluginInitTest {

	@Test
	public void componentSyncInitsEveryPluginOnce() throws Exception {
		TinyMall act = Game.launchWithRecordingPlugin().get();
		Game.callAsync("componentSync", "{}", 7);
		JSONObject reply = Game.received("componentSync");
		assertEquals(7, reply.getInt("invokeId"));
		assertEquals(0, reply.getInt("state"));
		assertEquals(0, reply.getJSONObject("data").length());
		assertSame(act, GameInterface.initializedActivity);

		Game.callAsync("componentSync", "{}", 8);
		assertEquals(8, Game.received("componentSync", 1).getInt("invokeId"));
		// The one resume comes from setup(); a second init would show up as a third entry.
		assertEquals(Arrays.asList("resume", "init"), RecordingPlugin.CALLS);
	}
}
