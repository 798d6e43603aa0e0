/*
 * Lifecycle hooks that the component manager forwards to every loaded plugin.
 */
package com.talveto.component;

public interface ILifecycle {
	void init();
	void onResume();
	void onPause();
	Boolean onExit();
	void onDestroy();
}
