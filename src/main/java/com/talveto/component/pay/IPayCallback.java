package com.talveto.component.pay;

/**
 * 支付回调接口. 支付宣告成功或者失败,以某种方式通过此接口通知给调用者.
 * 
 *
 */
public interface IPayCallback {

	/**
	 * 
	 * @param isSuccess 支付是否成功.
	 * @param msg 错误信息.
	 * @param outerTid 外部交易标记.
	 */
	void callback (boolean isSuccess, String msg, String outerTid);
	
}
