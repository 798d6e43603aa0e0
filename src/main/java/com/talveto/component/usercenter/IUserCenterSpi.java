package com.talveto.component.usercenter;

public abstract interface IUserCenterSpi {

	public abstract void init(IUserCenterListener listener);

	public abstract void showLogin();

	public abstract boolean isLogin();

	public abstract void logout();

}
