/*
 * Checks the bridge's error path: an async call with an unknown event name or unparsable JSON
 * comes back to the game as a reply with an empty eventName, state 1, invokeId -1 and the raw
 * input as data.
 */
package com.talveto.tinymall;

import static org.junit.Assert.assertEquals;

import game.NativeGame;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * 游戏发来未知事件或坏的 JSON 时得到错误回复
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeErrorTest {

	@Test
	public void unknownEventOrBrokenJsonGetsTheErrorReply() {
		Robolectric.setupActivity(TinyMall.class);
		String unknown = "{\"eventName\":\"noSuchEvent\",\"state\":0,\"data\":{},\"invokeId\":4}";
		NativeGame.invokeAsyncByCpp(unknown);
		NativeGame.invokeAsyncByCpp("{broken");
		ShadowLooper.idleMainLooper();
		// The raw input is inserted unquoted, so the expected reply for "{broken" is not valid
		// JSON either.
		String error = "{\"eventName\":\"\",\"state\":1, \"data\":%s, \"invokeId\":-1}";
		assertEquals(Arrays.asList(String.format(error, unknown), String.format(error, "{broken")), NativeGame.RECEIVED);
		assertEquals("", NativeGame.invokeSyncByCpp("{broken"));
	}
}
