/*
 * Map keys under which callers pass a URL and a toast message.
 */
package com.talveto.component.view;

public interface ViewComponentConsts {
    public static final String JNI_PARAM_KEY_URL = "url";
    public static final String JNI_PARAM_KEY_MSG = "message";
}
