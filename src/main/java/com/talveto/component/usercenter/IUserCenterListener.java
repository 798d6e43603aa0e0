/*
 * Events a user-center backend reports back: init outcome, login with a user id, cancel, logout,
 * and errors with messages.
 */
package com.talveto.component.usercenter;

public interface IUserCenterListener {

	public void onInited(boolean isSuccess);

	public void onLogin(String uid);
	
	public void onLoginCancel();

	public void onLogout();

	public void onLoginError(String msg);

	public void onLogoutError(String msg);
}
