/*
 * Shows a short toast on the main activity with the text stored under the "message" key. The map
 * is read only when the posted runnable runs on the main thread, so callers should not change it
 * afterwards.
 */
package com.talveto.component.view;

import android.widget.Toast;

import com.talveto.component.ComponentManager;
import com.talveto.component.common.PluginWrapper;

import java.util.Map;

public class MessageShower {
	public static void showToastMessage(final Map<String, String> param) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {

				String message = param.get(ViewComponentConsts.JNI_PARAM_KEY_MSG);
				Toast.makeText(ComponentManager.getMainActivity(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
