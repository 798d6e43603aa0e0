/*
 * The launch activity loads the native game library, shows a GLSurfaceView drawn by GameRenderer,
 * and passes each lifecycle event to ComponentManager.
 */
package com.talveto.tinymall;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.talveto.component.ComponentManager;

import game.GameRenderer;

/**
 * 游戏的启动Activity
 */
public class TinyMall extends Activity {
	private GLSurfaceView glView;

	static {
		// Runs once when the class loads, before any instance is created.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new GLSurfaceView(this);
		glView.setRenderer(new GameRenderer());
		setContentView(glView);
		ComponentManager.init(this, R.drawable.icon, glView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
		ComponentManager.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
		ComponentManager.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back closes the activity only when onExit returns true; otherwise nothing happens.
		if (ComponentManager.onExit()) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Components are torn down before the superclass call.
		ComponentManager.destroy();
		super.onDestroy();
	}
}
