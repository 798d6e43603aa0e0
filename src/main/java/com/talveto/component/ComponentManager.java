/*
 * Wires a host activity and GL view into the native bridge, device info, local push and stats,
 * then creates plugins from classes named in the market-channel config. Plugin init is held back
 * until native code sends the componentSync event. Activity lifecycle calls then go to the stats
 * collector and to each plugin in load order.
 */
package com.talveto.component;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.talveto.component.common.AndroidPlatformInfo;
import com.talveto.component.common.Consts;
import com.talveto.component.common.PluginWrapper;
import com.talveto.component.jni.NativeAsyncCallback;
import com.talveto.component.jni.NativeAsyncListener;
import com.talveto.component.jni.NativeInvoker;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.component.notice.LocalPush;
import com.talveto.component.pay.PayAgent;
import com.talveto.component.stats.talkingdata.StatsCollectorTalkingDataImpl;
import com.talveto.component.usercenter.UserCenterAgent;
import com.talveto.component.view.MessageShower;
import com.talveto.component.view.ViewComponentConsts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ComponentManager {
	/**
	 * Set only by the first init; later calls keep the original activity.
	 */
	private static Activity APP_CONTEXT = null;
	private static boolean isInited = false;
	private static boolean isPluginInited = false;
	private static List<IPlugin> PLUGINS = new ArrayList<IPlugin>();
	public static Activity getMainActivity() {
		return APP_CONTEXT;
	}
	
	public static void init(Activity activity, GLSurfaceView glView) {
		init(activity, -1, glView);
	}
	public static void init(Activity activity, int icoResourceId, GLSurfaceView glView) {
		Log.i(Consts.LOG_TAG, "component init...");
		// A second init, even with another activity or view, changes nothing because of this
		// guard.
		if (!isInited) {
			// Native config has to be ready first, because loadPlugin reads the plugin class list
			// from it.
			MarketChannelConfigManager.initNative();
			APP_CONTEXT = activity;
			NativeInvoker.getInstance().initWithGLView(glView);
			PluginWrapper.init(activity.getApplicationContext());
			AndroidPlatformInfo.init(activity);
			LocalPush.init(activity, icoResourceId);
			StatsCollectorTalkingDataImpl.init();
			loadPlugin();
			// Native code triggers plugin init through this event and gets back an empty data
			// object.
			NativeInvoker.getInstance().addAsyncListener("componentSync", new NativeAsyncListener() {
				@Override
				public void onInvoke(JSONObject json, NativeAsyncCallback callback) {
					ComponentManager.initPlugin();
					JSONObject obj = new JSONObject();
					callback.onInvoke(obj);
					
				}});
			isInited = true;
		}
	}
	public static void onResume() {
		StatsCollectorTalkingDataImpl.onResume();
		for(IPlugin plugin : PLUGINS) {
			plugin.onResume();
		}
	}
	public static void onPause() {
		StatsCollectorTalkingDataImpl.onPause();
		for(IPlugin plugin : PLUGINS) {
			plugin.onPause();
		}
	}
	public static Boolean onExit() {
		Boolean exit = false;
		// isExit is read before the short-circuit, so every plugin's onExit still runs. The result
		// is true if any plugin returned true: false, true, false gives true, and no plugins gives
		// false.
		for(IPlugin plugin : PLUGINS) {
			Boolean isExit = plugin.onExit();
			exit = isExit || exit;
		}
		return exit;
	}
	/**
	 * The init flags stay set, so a later init does nothing.
	 */
	public static void destroy() {
		for(IPlugin plugin : PLUGINS) {
			plugin.onDestroy();
		}
	}
	public static void initPlugin() {
		if(!isPluginInited) {
			for(IPlugin plugin : PLUGINS) {
				initPlugin(plugin);
			}
			isPluginInited = true;
		}
	}
	
	public static void loadPlugin() {
		// The value is a comma-separated list of fully qualified class names. Entries are not
		// trimmed, so spaces around commas become part of a name.
		String pluginClassNames = MarketChannelConfigManager.getConfig().get(MarketChannelConfigManager.MKCHNL_PLUGIN_CLASSES);
		if(pluginClassNames != null) {
			String[] pluginClassNameArr = pluginClassNames.split(",");
			for(int i = 0; i < pluginClassNameArr.length; i++) {
				String className = pluginClassNameArr[i]; 
				try {
					Class<?> clazz = Class.forName(className);
					// This needs an accessible no-argument constructor. A class that fails to load
					// or instantiate is logged and skipped, and the rest still load.
					IPlugin pluginObj = (IPlugin) clazz.newInstance();
				    // Non-null user-center and payment providers go to their agents as each plugin
				    // loads, in config order.
				    if (pluginObj.getUserCenter() != null) {
				    	UserCenterAgent.getInstance().init(pluginObj.getUserCenter());
					}
				    if (pluginObj.getPay() != null) {
				    	PayAgent.getInstance().init(pluginObj.getPay());
					}
					PLUGINS.add(pluginObj);
				} catch (ClassNotFoundException e) {
					Log.e(Consts.LOG_TAG, "plugin class [" + className + "] not found.", e);
				} catch (InstantiationException e) {
					Log.e(Consts.LOG_TAG, "plugin class [" + className + "] instantiation error.", e);
				} catch (IllegalAccessException e) {
					Log.e(Consts.LOG_TAG, "plugin class [" + className + "] access error.", e);
				}
			}
		}
	}
	public static void initPlugin(IPlugin pluginObj){
		pluginObj.init();
	}
	public static void showToastMessage(String text) {
		Map<String, String> msg = new HashMap<String, String>();
		msg.put(ViewComponentConsts.JNI_PARAM_KEY_MSG, text);
		MessageShower.showToastMessage(msg);
	}
}
