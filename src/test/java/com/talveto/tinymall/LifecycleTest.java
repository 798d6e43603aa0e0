/*
 * Drives TinyMall through resume, pause, resume, a back press and teardown. It checks that
 * TalkingDataGA's session flag follows pause and resume, that back hands GameInterface an exit
 * callback, and that RecordingPlugin sees each lifecycle step.
 */
package com.talveto.tinymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 任务9: 生命周期和退出
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

	@Test
	public void lifecycleReachesStatsAndPluginsAndBackAsksMigu() {
		ActivityController<TinyMall> controller = Game.launchWithRecordingPlugin();
		assertTrue(TalkingDataGA.sessionStarted);
		controller.pause();
		assertFalse(TalkingDataGA.sessionStarted);
		controller.resume();
		assertTrue(TalkingDataGA.sessionStarted);

		controller.get().onBackPressed();
		assertNotNull(GameInterface.exitCallback);
		// Cancelling the exit prompt must leave the activity running.
		GameInterface.exitCallback.onCancelExit();
		assertFalse(controller.get().isFinishing());

		controller.pause().stop().destroy();
		// setup() already delivered the first resume, and stop() adds nothing because
		// RecordingPlugin records no stop call.
		assertEquals(Arrays.asList("resume", "pause", "resume", "pause", "destroy"), RecordingPlugin.CALLS);
	}
}
