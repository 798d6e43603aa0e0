/*
 * Receives the data object of a native reply to a Java-initiated asynchronous call.
 */
package com.talveto.component.jni;

import org.json.JSONObject;

public interface NativeAsyncInvokeCallback {
    void onInvoke(JSONObject json);
}
