/*
 * Reads the Wi-Fi MAC address, the telephony device id and the secure Android ID from system
 * services. It hands each one to native code as a key/value pair.
 */
package com.talveto.component.common;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class AndroidPlatformInfo {
	public static final String PLATFORM_INFO_WIFI_MAC_ADDR = "wifi_mac_addr";
	public static final String PLATFORM_INFO_OTHER_ID = "other_id";
	public static final String PLATFORM_INFO_IMEI = "IMEI";
	public static final String PLATFORM_INFO_ANDROID_ID = "android_id";
	public static void init(Activity act) {
		WifiManager wifi = (WifiManager)act.getSystemService(Context.WIFI_SERVICE);
    	WifiInfo wifiInfo = wifi.getConnectionInfo();
    	String wifiMac =  wifiInfo.getMacAddress();//获取mac地址 
    	setInfo(PLATFORM_INFO_WIFI_MAC_ADDR, wifiMac);
    	TelephonyManager tm = (TelephonyManager)act.getSystemService(Context.TELEPHONY_SERVICE);
    	String imei = tm.getDeviceId();
    	setInfo(PLATFORM_INFO_IMEI, imei);
    	String androidID = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID); 
    	// The same Android ID is stored under both other_id and android_id.
    	setInfo(PLATFORM_INFO_OTHER_ID, androidID);
    	setInfo(PLATFORM_INFO_ANDROID_ID, androidID);
	}
	/**
	 * Implemented in native code; init calls it once per key.
	 */
	public static native void setInfo(String key, String value);

}
