/*
 * Channel plugin that adds to the static CALLS list the name of each init, resume, pause and
 * destroy call it gets.
 */
package com.talveto.tinymall;

import com.talveto.component.DefaultPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试用的渠道插件，记下收到的生命周期调用
 */
public class RecordingPlugin extends DefaultPlugin {
	/**
	 * Shared by every instance; the tests read it after driving the activity.
	 */
	public static final List<String> CALLS = new ArrayList<String>();

	@Override
	public String getName() {
		return "recording";
	}

	@Override
	public void init() {
		CALLS.add("init");
	}

	@Override
	public void onResume() {
		CALLS.add("resume");
	}

	@Override
	public void onPause() {
		CALLS.add("pause");
	}

	@Override
	public void onDestroy() {
		CALLS.add("destroy");
	}
}
