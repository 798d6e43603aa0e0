package com.talveto.component.pay;

/**
 * 支付插件业务接口.
 *
 */
public interface IPaySpi {
	
	/**
	 * 返回支付渠道的名字.字母数据表示.
	 * @return
	 */
	String getName();

	/**
	 * 发起支付.
	 * 支付结果通过callback来处理.不通过direct返回.
	 * @param payInfo 支付所需的信息.
	 */
	public void pay(PayInfo payInfo, IPayCallback callback);

}
