/*
 * Declares the native entry that receives one config key/value pair per call from
 * MarketChannelConfigManager.initNative.
 */
package com.talveto.component.marketchannel;

public class MarketChannelJniIniter {
	public static native void setupConfig(String key, String value);
}
