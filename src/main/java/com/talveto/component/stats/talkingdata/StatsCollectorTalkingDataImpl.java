/*
 * Static bridge to the analytics SDK. init reads the app id from the market channel config and
 * passes the channel name, while onResume and onPause forward lifecycle events. Each call uses
 * whatever main activity ComponentManager holds at that moment.
 */
package com.talveto.component.stats.talkingdata;

import com.talveto.component.ComponentManager;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.tendcloud.tenddata.TalkingDataGA;

public class StatsCollectorTalkingDataImpl{
	public static void init(){
		TalkingDataGA.init(ComponentManager.getMainActivity(), MarketChannelConfigManager.getConfig().get(MarketChannelConfigManager.MKCHNL_KEY_TD_APPID), MarketChannelConfigManager.getMarketChannelName());
	}
	public static void onResume(){
		TalkingDataGA.onResume(ComponentManager.getMainActivity());
	}

	public static void onPause(){
		TalkingDataGA.onPause(ComponentManager.getMainActivity());
	}
}
