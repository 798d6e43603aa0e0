/*
 * Stand-in for the TalkingData game analytics SDK, which no package registry serves.
 * Only what TinyMall calls: it sends nothing, and keeps the app id, the channel and
 * whether a session runs.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public class TalkingDataGA {
	public static String appId;
	public static String channelId;
	public static boolean sessionStarted;

	public static void init(Context context, String appId, String channelId) {
		TalkingDataGA.appId = appId;
		TalkingDataGA.channelId = channelId;
	}

	public static void onResume(Activity activity) {
		sessionStarted = true;
	}

	public static void onPause(Activity activity) {
		sessionStarted = false;
	}
}
