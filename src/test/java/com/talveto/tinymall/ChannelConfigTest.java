/*
 * Checks MarketChannelConfigManager. The loaded config names the channel migu with dev.debug
 * false. initNative hands every entry to the game's CONFIG. With dev.debug true, it also logs one
 * line per entry under the tag "market channel mgr".
 */
package com.talveto.tinymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talveto.component.marketchannel.MarketChannelConfigManager;

import game.NativeGame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * 任务10: 渠道配置
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelConfigTest {

	@Test
	public void configIsReadAndDebugLogsWhatTheGameGets() {
		Map<String, String> config = MarketChannelConfigManager.getConfig();
		assertEquals("migu", MarketChannelConfigManager.getMarketChannelName());
		assertEquals("false", config.get("dev.debug"));

		MarketChannelConfigManager.initNative();
		assertEquals(config, NativeGame.CONFIG);
		assertTrue(ShadowLog.getLogsForTag("market channel mgr").isEmpty());
		// getConfig returns the map that initNative and getMarketChannelName read, so this put
		// changes what the next call sees; each entry is then logged as config:key,value.
		config.put("dev.debug", "true");
		MarketChannelConfigManager.initNative();
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("market channel mgr")) {
			logged.add(item.msg);
		}
		// One log line for each config entry, no more and no fewer.
		assertEquals(config.size(), logged.size());
		assertTrue(logged.contains("config:market.channel.name,migu"));

		// 渠道名缺失或为空时为 default
		config.put("market.channel.name", "");
		assertEquals("default", MarketChannelConfigManager.getMarketChannelName());
		config.remove("market.channel.name");
		assertEquals("default", MarketChannelConfigManager.getMarketChannelName());
	}
}
