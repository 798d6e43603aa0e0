/*
 * Singleton bridge that passes JSON envelopes between Java and native code, each holding
 * eventName, state, data and invokeId. Java-to-native async calls run on the GL thread and store a
 * callback under a fresh invokeId. Native replies and native-to-Java async events are handled on
 * the UI thread through the view's post. Listeners are registered per event name, and synchronous
 * native calls get a listener's string back directly. initWithGLView must run before any invoke,
 * because the view and the state codes come from it.
 */
package com.talveto.component.jni;

import android.opengl.GLSurfaceView;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native Invoker,异步和同步调用native代码
 *
 */
public class NativeInvoker {
	/**
	 * Fields are filled in raw, not escaped. For example, event login, state 0, data {} and id -1
	 * give {"eventName":"login","state":0, "data":{}, "invokeId":-1}. So event names must not hold
	 * quotes, and data must already be JSON text.
	 */
	static String _jsonFormat = "{\"eventName\":\"%s\",\"state\":%d, \"data\":%s, \"invokeId\":%d}";
	
	static NativeInvoker _instance = null;
	GLSurfaceView _glView = null;
	
	HashMap<String, NativeSyncListener> _syncListeners = new HashMap<String, NativeSyncListener>();
	ConcurrentHashMap<Integer, NativeAsyncInvokeCallback> _asyncInvokes = new ConcurrentHashMap<Integer, NativeAsyncInvokeCallback>();
	HashMap<String, NativeAsyncListener> _asyncListeners = new HashMap<String, NativeAsyncListener>();
	HashMap<JsonState, Integer> _stateCodes = new HashMap<JsonState, Integer>();
	/**
	 * Last invokeId handed out. It is bumped on the GL thread, so ids run 1, 2, 3 across async
	 * calls.
	 */
	Integer _asyncInvokeCount = 0;
	
	
	public static NativeInvoker getInstance() {
		if (_instance == null) {
			_instance = new NativeInvoker();
		}

		return _instance;
	}
	
	/**
	 * 初始化Native Invoker
	 * GLSurfaceView异步调用和native异步回调用
	 * @param glView
	 * @return
	 */
	public int initWithGLView(GLSurfaceView glView) {
       _glView = glView;
       
       // JsonState values map to the wire codes Send 0 and Error 1; before this runs, the lookup
       // gives null.
       _stateCodes.put(JsonState.Send, 0);
       _stateCodes.put(JsonState.Error, 1);
       
       return 0;
	}
	
	private void log(String msg) {
		Log.d("native log", msg);
	}
	
	/**
	 * The first listener registered for a name wins; later ones are logged and dropped.
	 */
	public void addSyncListener(String eventName, NativeSyncListener cb) {
		if (!_syncListeners.containsKey(eventName)) {
			_syncListeners.put(eventName, cb);
		} else {
			log("regiseted sync event" + eventName);
		}
	}
	
	public void removeSyncListener(String eventName) {
		if (_syncListeners.containsKey(eventName)) {
			_syncListeners.remove(eventName);
		}
	}
	
	public void addAsyncListener(String eventName, NativeAsyncListener cb) {
		if (!_asyncListeners.containsKey(eventName)) {
			_asyncListeners.put(eventName, cb);
		} else {
			log("regiseted async event" + eventName);
		}
	}
	
	public void removeAsyncListener(String eventName) {
		if (_asyncListeners.containsKey(eventName)) {
			_asyncListeners.remove(eventName);
		}
	}
	
	/**
	 * 同步调用native的侦听事件
	 * @param eventName
	 * @param json
	 * @return
	 */
	public String invokeCppSync(String eventName, JSONObject json) {
		String s;
		// A null argument is sent as an empty object, and the sync call always uses invokeId -1.
		if (json == null) {
			s = "{}";
		} else {
			s = json.toString();
		}
		
		String jsonStr = String.format(_jsonFormat, eventName, _stateCodes.get(JsonState.Send), s, -1);
		
		return javaInvokeCppSync(jsonStr);
	}
	public native static String javaInvokeCppSync(String jsonStr);
	
	/**
	 * java异步调用native的侦听事件
	 * @param eventName
	 * @param json
	 * @param cb，native回调的侦听事件
	 */
	public void invokeCppAsync(final String eventName, final JSONObject json, final NativeAsyncInvokeCallback cb) {
		_glView.queueEvent(new Runnable() {
            @Override
            public void run() { 
        		String s;
        		if (json == null) {
        			s = "{}";
        		} else {
        			s = json.toString();
        		}
        		
        		// The id is used up even when there is no callback, so a reply to that id finds
        		// nothing and is ignored.
        		_asyncInvokeCount++;
        		if (cb != null) {
        			_asyncInvokes.put(_asyncInvokeCount, cb);
        		}
                         
                String jsonStr = String.format(_jsonFormat, eventName, _stateCodes.get(JsonState.Send), s, _asyncInvokeCount);
                javaInvokeCppAsync(jsonStr);
            }
		 });
	}
	public native static void javaInvokeCppAsync(String jsonStr);
	
	/**
	 * 执行C++异步调用的侦听回调
	 * @param jsonStr
	 */
	private void invokeCppAsyncCallback(final String jsonStr) {
		// Runs on the UI thread. A reply is delivered once and its callback is then removed;
		// unknown ids or bad JSON only log.
		_glView.post(new Runnable() {
            @Override
            public void run() { 
            	try {
					JSONObject json = new JSONObject(jsonStr);
					String evtName = json.getString("eventName");
					Integer invokeId = json.getInt("invokeId");
					if (_asyncInvokes.containsKey(invokeId)) {
						_asyncInvokes.get(invokeId).onInvoke(json.getJSONObject("data"));
						_asyncInvokes.remove(invokeId);
						log("async callback event " + evtName + " param  " + jsonStr);
					}
				} catch (JSONException e) {
					log("async callback native invoke failure " + jsonStr);
				}

            }
		 });
	}
	
	/**
	 * 执行c++异步调用的java侦听事件
	 * @param jsonStr
	 */
	private void invokeAsyncByCpp(final String jsonStr) {
		_glView.post(new Runnable() {
            @Override
            public void run() { 
            	try {
					JSONObject json = new JSONObject(jsonStr);
					final String evtName = json.getString("eventName");
					final int invokeId = json.getInt("invokeId");
					NativeAsyncListener cb = _asyncListeners.get(evtName);
					if (cb != null) {
						// The listener answers through this callback, which re-wraps its JSON with
						// the same event name and invokeId so native code can match it.
						cb.onInvoke(json.getJSONObject("data"), new NativeAsyncCallback() {

							@Override
							public void onInvoke(JSONObject json) {
			                     String jsonStr = String.format(_jsonFormat, evtName, _stateCodes.get(JsonState.Send), json.toString(), invokeId);
			                     cppInvokeJavaAsyncCallback(jsonStr);
							}
							
						});
						log("async event " + evtName + " param  " + jsonStr);
						// Returning here skips the error reply below, which is sent only for a
						// missing listener or unparsable input.
						return;
					} else {
						log("async event " + evtName + " session error");
					}
				} catch (JSONException e) {
					log("async native invoke failure " + jsonStr);

				}
            	
            	// Error reply: empty event name, state 1, the original string as data, and
            	// invokeId -1.
            	cppInvokeJavaAsyncCallback(String.format(_jsonFormat, "", _stateCodes.get(JsonState.Error),  jsonStr, -1));
            }
		 });
	}
	public native static void cppInvokeJavaAsyncCallback(String json);
	/**
	 * 执行c++同步调用的java侦听事件
	 * @param jsonStr
	 */
	private String invokeSyncByCpp(String jsonStr) {
		// Runs on the caller's thread. It returns the listener's string, or an empty string when
		// the listener is missing or the JSON fails to parse.
		String ret = "";

		try {
			JSONObject json = new JSONObject(jsonStr);
			String evtName = json.getString("eventName");
			NativeSyncListener cb = _syncListeners.get(evtName);
			if (cb != null) {
				ret = cb.onInvoke(json.getJSONObject("data"));
				log("sync event " + evtName + " param  " + jsonStr);
			} else {
				log("sync event " + evtName + " session error");
			}
		} catch (JSONException e) {
			log("sync native invoke failure " + jsonStr);
		}

		return ret;
	}
	
	static enum JsonState {
		Send,
		Error,
	}
}
