/*
 * Loads one native library once per process, before any activity or plugin code runs.
 */
package com.talveto.component.plugin.migu;

import android.app.Application;

/**
 * 启动时加载计费SDK所需的本地库。
 */
public class MiguApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		System.loadLibrary("megjb");
	}
}
