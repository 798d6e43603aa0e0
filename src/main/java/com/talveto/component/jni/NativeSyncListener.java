/*
 * Handler that native code calls synchronously; its returned string goes straight back to native
 * code.
 */
package com.talveto.component.jni;

import org.json.JSONObject;

/**
 * 同步调用接口，供native同步调用java并获得返回值
 *
 */
public interface NativeSyncListener {
    String onInvoke(JSONObject json);
}
