/*
 * Operations a user-center backend provides; init receives the listener that later gets its
 * events.
 */
package com.talveto.component.usercenter;

public interface IUserCenterSpi {

	public void init(IUserCenterListener listener);

	public void showLogin();

	public boolean isLogin();

	public void logout();

}
