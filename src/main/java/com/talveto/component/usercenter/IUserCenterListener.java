package com.talveto.component.usercenter;

public abstract interface IUserCenterListener {

	public abstract void onInited(boolean paramBoolean);

	public abstract void onLogin(String paramString);
	
	public abstract void onLoginCancel();

	public abstract void onLogout();

	public abstract void onLoginError(String paramString);

	public abstract void onLogoutError(String paramString);
}
