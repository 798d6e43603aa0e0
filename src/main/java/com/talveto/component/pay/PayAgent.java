/*
 * Bridges one pluggable IPaySpi payment plugin to the JNI layer through NativeInvoker. init stores
 * the plugin and registers two named handlers. "payChannelName" returns the plugin's name
 * synchronously. "payPay" converts the JSON argument into a PayInfo, calls the plugin, and reports
 * its result back as JSON with string-valued fields. The singleton instance owns the plugin
 * reference that both handlers read.
 */
package com.talveto.component.pay;

import com.talveto.component.jni.NativeAsyncCallback;
import com.talveto.component.jni.NativeAsyncListener;
import com.talveto.component.jni.NativeInvoker;
import com.talveto.component.jni.NativeSyncListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付插件统一代理入口.
 * 
 * * 所有渠道的支付插件都经过此入口. 此入口供jni层方便调用.
 * 
 *
 */
public class PayAgent {
	/**
	 * Lazily created by getInstance. The synchronized getter ensures one instance even under
	 * concurrent first calls.
	 */
	private static PayAgent INSTANCE;
	private IPaySpi paySpi;

	public static synchronized PayAgent getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new PayAgent();
		}
		return INSTANCE;
	}

	public boolean isSupport() {
		return this.paySpi != null;
	}

	/**
	 * 支付插件需要调用此方法进行注册，之后就能用jni函数调用支付渠道功能了。
	 * 
	 * @param paySpi
	 *            实现payApi的支付插件类
	 */
	public void init(IPaySpi paySpi) {
		// The handlers below read paySpi through PayAgent.this at call time, so calling init again
		// swaps the plugin they use.
		this.paySpi = paySpi;

		// 提供查询如何获取支付渠道的名字
		NativeInvoker.getInstance().addSyncListener(
				"payChannelName", new NativeSyncListener() {
					public String onInvoke(JSONObject arg) {
						return PayAgent.this.paySpi.getName();
					}
				});

		// 监听pay支付功能
        NativeInvoker.getInstance().addAsyncListener(
                "payPay", new NativeAsyncListener() {
                    @Override
                    public void onInvoke(JSONObject arg, final NativeAsyncCallback callback) {
                        // Missing fields get the org.json opt defaults: an empty string for text,
                        // 0 for ints and NaN for doubles.
                        PayInfo payInfo = jsonToPayInfo(arg);
                        // This branch is reached only when init was called with null.
                        if (PayAgent.this.paySpi == null) {
                            /* 没有支付插件时直接返回成功 */
                            JSONObject json = new JSONObject();
                            try {
                                // Results are sent as strings ("true"/"false"), not JSON booleans.
                                json.put("isSuccess", "true");
                                json.put("msg", "");
                                json.put("outerTid", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            callback.onInvoke(json);
                        } else {
                            PayAgent.this.paySpi.pay(payInfo, new IPayCallback() {
                                @Override
                                public void callback(boolean isSuccess, String msg, String outerTid) {
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put("isSuccess", Boolean.toString(isSuccess));
                                        // On success the reply carries an empty msg plus outerTid.
                                        // On failure it carries only msg, with no outerTid key.
                                        if(isSuccess) {
                                            json.put("msg", "");
                                            json.put("outerTid", outerTid);
                                        } else {
                                            json.put("msg", msg);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        return;
                                    }

                                    callback.onInvoke(json);
                                }
                            });
                        }
                    }
                });
    }

	/**
	 * 返回支付的渠道名字.
	 *
	 * @return 渠道名.
	 */
	public String getPayChannelName() {
		// Requires init to have set a plugin first.
		return this.paySpi.getName();
	}

	/**
	 * 把JSON转化为 pay info, 逐个字段转换.
	 * 
	 * @param arg
	 * @return
	 */
	private PayInfo jsonToPayInfo(JSONObject arg) {
		final PayInfo payInfo = new PayInfo();
		payInfo.setTradeId(arg.optString("tradeId"));
		payInfo.setProductId(arg.optString("productId"));
		payInfo.setProductName(arg.optString("productName"));
		payInfo.setPrice(arg.optDouble("price"));
		payInfo.setCount(arg.optInt("count"));
		payInfo.setUid(arg.optString("uid"));
		payInfo.setRoleLevel(arg.optInt("roleLevel"));
		payInfo.setRoleBalance(arg.optDouble("roleBalance"));
		payInfo.setServerId(arg.optString("serverId"));
		payInfo.setExtension(arg.optString("extension"));
		return payInfo;
	}

}
