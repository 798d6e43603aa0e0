/*
 * Keeps one static handler on the main looper so that any thread can post tasks to it.
 */
package com.talveto.component.common;

import android.content.Context;
import android.os.Handler;

/**
 * 插件的公共工具，把任务交给主线程执行
 */
public class PluginWrapper {
	private static Handler sMainThreadHandler = null;

	public static void init(Context context) {
		sMainThreadHandler = new Handler(context.getMainLooper());
	}

	public static void runOnMainThread(Runnable r) {
		// init must run first, or the handler is still null.
		sMainThreadHandler.post(r);
	}
}
