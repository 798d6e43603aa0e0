/*
 * Checks the user center bridge. Before an IUserCenterSpi is set, userCenterIsSupport answers an
 * empty string; afterwards it answers true, and isLogin passes on the SPI's result. showLogin and
 * logout calls from the game reach the SPI. Each listener event the SPI fires reaches the game as
 * its own event with the matching data.
 */
package com.talveto.tinymall;

import static org.junit.Assert.assertEquals;

import com.talveto.component.usercenter.IUserCenterListener;
import com.talveto.component.usercenter.IUserCenterSpi;
import com.talveto.component.usercenter.UserCenterAgent;

import game.NativeGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 任务4: 用户中心，经渠道插件交入的 IUserCenterSpi
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
	static final String IS_SUPPORT = "{\"eventName\":\"userCenterIsSupport\",\"state\":0,\"data\":{},\"invokeId\":-1}";
	static final String IS_LOGIN = "{\"eventName\":\"userCenterIsLogin\",\"state\":0,\"data\":{},\"invokeId\":-1}";

	@Test
	public void userCenterSpiAndGameReachEachOther() throws Exception {
		Robolectric.setupActivity(TinyMall.class);
		// With no SPI set, the answer is an empty string, not "false".
		assertEquals("", NativeGame.invokeSyncByCpp(IS_SUPPORT));

		final List<String> calls = new ArrayList<String>();
		// A one-element array lets the anonymous SPI hand back the listener that UserCenterAgent
		// passes to its init.
		final IUserCenterListener[] listener = new IUserCenterListener[1];
		UserCenterAgent.getInstance().init(new IUserCenterSpi() {
			public void init(IUserCenterListener l) {
				listener[0] = l;
			}

			public void showLogin() {
				calls.add("showLogin");
			}

			public boolean isLogin() {
				return false;
			}

			public void logout() {
				calls.add("logout");
			}
		});
		assertEquals("true", NativeGame.invokeSyncByCpp(IS_SUPPORT));
		assertEquals("false", NativeGame.invokeSyncByCpp(IS_LOGIN));
		Game.callAsync("userCenterShowLogin", "{}", 1);
		Game.callAsync("userCenterLogout", "{}", 2);
		// callAsync idles the main looper, so both calls have reached the SPI by this point.
		assertEquals(Arrays.asList("showLogin", "logout"), calls);

		listener[0].onInited(true);
		assertEquals("true", Game.received("userCenterOnInited").getJSONObject("data").getString("isSuccess"));
		listener[0].onLogin("u42");
		assertEquals("u42", Game.received("userCenterOnLogin").getJSONObject("data").getString("uid"));
		listener[0].onLoginCancel();
		// No data is checked for cancel and logout; received only waits for the event to arrive.
		Game.received("userCenterOnLoginCancel");
		listener[0].onLogout();
		Game.received("userCenterOnLogout");
		listener[0].onLoginError("no net");
		assertEquals("no net", Game.received("userCenterOnLoginError").getJSONObject("data").getString("msg"));
		listener[0].onLogoutError("busy");
		assertEquals("busy", Game.received("userCenterOnLogoutError").getJSONObject("data").getString("msg"));
	}
}
