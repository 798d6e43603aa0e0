/*
 * Reply hook handed to Java listeners; its JSON is wrapped and sent back to native code.
 */
package com.talveto.component.jni;

import org.json.JSONObject;

public interface NativeAsyncCallback {
    void onInvoke(JSONObject json);
}
