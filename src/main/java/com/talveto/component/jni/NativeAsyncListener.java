package com.talveto.component.jni;

import org.json.JSONObject;

/**
 * Callback for asynchronous native invoker
 *
 */
public interface NativeAsyncListener {
    /**
     * Call callback.onInvoke to answer; the reply reuses this call's invokeId.
     */
    void onInvoke(JSONObject json, NativeAsyncCallback callback);
}
