/*
 * Checks payment through the Migu plugin. payChannelName answers migu, and a payPay call reaches
 * GameInterface.doBilling. Its result returns to the game as isSuccess and msg, with the product's
 * pay code as outerTid.
 */
package com.talveto.tinymall;

import static org.junit.Assert.assertEquals;

import cn.cmgame.billing.api.GameInterface;

import game.NativeGame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 任务3: 支付经 Migu 计费点到计费 SDK
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	@Test
	public void payReachesMiguBillingWithItsPayCode() throws Exception {
		Robolectric.setupActivity(TinyMall.class);
		assertEquals("migu", NativeGame.invokeSyncByCpp(
				"{\"eventName\":\"payChannelName\",\"state\":0,\"data\":{},\"invokeId\":-1}"));

		// 计费 SDK 的替身默认不付款
		Game.callAsync("payPay", "{\"productId\":\"003\",\"price\":6.0,\"count\":1}", 1);
		JSONObject unpaid = Game.received("payPay").getJSONObject("data");
		// GameInterface's default result code 2 comes back as isSuccess "false" with msg "failed".
		assertEquals("{\"isSuccess\":\"false\",\"msg\":\"failed\"}", unpaid.toString());

		// 商品ID -> 计费点
		String[][] payCodes = { { "001", "007" }, { "002", "001" }, { "003", "002" }, { "004", "003" },
				{ "005", "004" }, { "006", "005" }, { "007", "006" }, { "999", "001" } };
		GameInterface.setBillingResult(1);
		for (int i = 0; i < payCodes.length; i++) {
			// invokeIds start at 2 to keep these calls apart from the first one, and index i + 1
			// skips the unpaid reply at index 0.
			Game.callAsync("payPay", "{\"productId\":\"" + payCodes[i][0] + "\"}", i + 2);
			JSONObject paid = Game.received("payPay", i + 1).getJSONObject("data");
			assertEquals("true", paid.getString("isSuccess"));
			assertEquals("", paid.getString("msg"));
			assertEquals(payCodes[i][0], payCodes[i][1], paid.getString("outerTid"));
		}
	}
}
