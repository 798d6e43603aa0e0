/*
 * Base for plugins without a user center or payment: both getters return null, so callers must
 * handle null, and the lifecycle hooks do nothing.
 */
package com.talveto.component;

import com.talveto.component.pay.IPaySpi;
import com.talveto.component.usercenter.IUserCenterSpi;

/**
 * 插件的默认实现: 没有用户中心和支付，生命周期什么都不做
 */
public abstract class DefaultPlugin implements IPlugin {

	@Override
	public IUserCenterSpi getUserCenter() {
		return null;
	}

	@Override
	public IPaySpi getPay() {
		return null;
	}

	@Override
	public void init() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public Boolean onExit() {
		// Subclasses override this to change the exit answer, which is false by default.
		return false;
	}

	@Override
	public void onDestroy() {
	}
}
