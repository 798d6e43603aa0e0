/*
 * Checks startup. The app runs as MiguApplication, and the game receives the whole channel config
 * with only MiguPlugin in plugin.classes. It also receives exactly four platform info entries that
 * match what the Android services report. TalkingDataGA gets the app id and the channel, and
 * PayAgent reports support.
 */
package com.talveto.tinymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.component.pay.PayAgent;
import com.talveto.component.plugin.migu.MiguApplication;
import com.tendcloud.tenddata.TalkingDataGA;

import game.NativeGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 任务1: 启动
 */
@RunWith(RobolectricTestRunner.class)
public class TinyMallTest {

	@Test
	public void startHandsConfigAndPlatformInfoToTheGame() {
		TinyMall act = Robolectric.setupActivity(TinyMall.class);

		assertTrue(act.getApplication() instanceof MiguApplication);
		assertEquals(MarketChannelConfigManager.getConfig(), NativeGame.CONFIG);
		// Launched without Game.launchWithRecordingPlugin, so plugin.classes names only
		// MiguPlugin.
		assertEquals("com.talveto.component.plugin.migu.MiguPlugin", NativeGame.CONFIG.get("plugin.classes"));

		// Expected values are read from the Android services as Robolectric reports them for this
		// activity.
		WifiManager wifi = (WifiManager) act.getSystemService(Context.WIFI_SERVICE);
		TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		String androidId = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The four keys are wifi_mac_addr, IMEI, other_id and android_id; other_id carries the
		// same value as android_id.
		assertEquals(4, NativeGame.INFO.size());
		assertEquals(wifi.getConnectionInfo().getMacAddress(), NativeGame.INFO.get("wifi_mac_addr"));
		assertEquals(tm.getDeviceId(), NativeGame.INFO.get("IMEI"));
		assertEquals(androidId, NativeGame.INFO.get("other_id"));
		assertEquals(androidId, NativeGame.INFO.get("android_id"));

		assertEquals("TD_APP_ID", TalkingDataGA.appId);
		assertEquals("migu", TalkingDataGA.channelId);
		assertTrue(PayAgent.getInstance().isSupport());
	}
}
