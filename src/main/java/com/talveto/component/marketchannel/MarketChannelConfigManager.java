/*
 * Loads the marketchannel.properties resource once, when the class is first loaded, into a static
 * string map. The rest of the app reads that map through getConfig and getMarketChannelName.
 * initNative passes every entry to the JNI side. initNative depends on init having already filled
 * the map, which the static block arranges. The map is shared, mutable state: whatever callers put
 * into the returned map is also what initNative sends to native code.
 */
package com.talveto.component.marketchannel;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MarketChannelConfigManager {
	/**
	 * Key in the loaded config. When its value is exactly "true", initNative logs every entry it
	 * passes to native code.
	 */
	public static final String MKCHNL_DEBUG = "dev.debug";

	/** 从 marketchannel.properties 读取的配置项
	 */
	private static Map<String, String> CONFIG = new HashMap<String, String>();

	/**
	 * Set at the end of init even if loading failed, so a failed load is not retried by later init
	 * calls.
	 */
	private static boolean isInited = false;

	private static final String LOG_TAG = "market channel mgr";
	//marketchannel.properties的配置项
	public static final String MKCHNL_KEY_TD_APPID = "market.channel.td.appid";
	public static final String MKCHNL_YOUMI_CODE = "market.channel.youmi.code";
	public static final String MKCHNL_NAME = "market.channel.name";
	public static final String MKCHNL_APP_LANDSCAPE = "app.landscape";

	/**
	 * 配置项目:  插件的类的名字
	 */
	public static final String MKCHNL_PLUGIN_CLASSES = "plugin.classes";
	
	/**
	 * 配置项目: 用户中心spi的名字
	 */
	public static final String MKCHNL_USER_CENTER_SPI_CLASS = "usercenter.spi.class";
	
	
	//类加载时读取配置
	static{
		// Loading in the static initializer means any first use of the class, including getConfig,
		// sees the map already filled.
		init();
	}

	/* 读取配置*/
	public static void init(){
		// Without this guard, an explicit init call after class loading would reload the file and
		// re-put every key over the existing values.
		if(isInited){ //避免重复初始化 
			return;
		}
		//读取marketchannel.properties
		InputStream in = null;
		try {
			in = MarketChannelConfigManager.class
					.getResourceAsStream("/assets/marketchannel.properties");
			Properties props = new Properties();
			// Properties.load parses key=value lines. Each key and value is then copied into
			// CONFIG as a String.
			props.load(in);
			for(Map.Entry<Object, Object> entry : props.entrySet()){
				//存入string中,便于之后native层的调用
				CONFIG.put(entry.getKey().toString(), entry.getValue().toString());
			}
		} catch (IOException e) {
			// A read error is only logged. CONFIG keeps whatever entries were put before the
			// failure, possibly none.
			Log.e(LOG_TAG, "load marketchannel.properties error!",e);
		}finally{
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {

				}
			}
		}
		isInited = true;
	}

	/**
	 *  把 CONFIG 中的配置逐项传给native层.
	 */
	public static void initNative(){
		// Iterates the live CONFIG map. Entries added to it through getConfig before this call are
		// sent to native code as well.
		for(Map.Entry<String, String> entry : CONFIG.entrySet()){
			// The debug flag is read again for every entry, so it only matters if it is present in
			// CONFIG itself.
			if("true".equals(getConfig().get(MKCHNL_DEBUG))){
				Log.v(LOG_TAG, String.format("config:%s,%s", entry.getKey(), entry.getValue()));
			}
			MarketChannelJniIniter.setupConfig(entry.getKey(), entry.getValue());
		}
	}
	
	
	/**
	 * Returns the shared map itself, not a copy. Changes made by a caller are visible to
	 * initNative and to getMarketChannelName.
	 */
	public static Map<String, String> getConfig(){
		return CONFIG;
	}
	
	
	public static String getMarketChannelName(){
		String ret = CONFIG.get(MKCHNL_NAME);
		// A missing or empty market.channel.name both yield "default", so callers never receive
		// null.
		if(ret==null || ret.equals("")){
			ret = "default";
		}
		return ret;
	}
	
	public static boolean isInited(){
		return isInited;
	}

}
