/*
 * Plugin contract: a lifecycle plus user-center and payment providers, null when absent.
 */
package com.talveto.component;

import com.talveto.component.pay.IPaySpi;
import com.talveto.component.usercenter.IUserCenterSpi;

public interface IPlugin extends ILifecycle{
	String getName();
	IUserCenterSpi getUserCenter();
	IPaySpi getPay(); 
}
