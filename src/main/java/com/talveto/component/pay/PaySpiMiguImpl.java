/*
 * Payment plugin for the Migu GameInterface billing SDK. It maps the caller's product id to a
 * billing point code and starts billing on the main activity. It then reports the SDK result
 * through the IPayCallback. Result code 1 counts as success, and every other code counts as
 * failure.
 */
package com.talveto.component.pay;

import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.talveto.component.ComponentManager;

public class PaySpiMiguImpl implements IPaySpi {

	@Override
	public String getName() {
		return "migu";
	}

	@Override
	public void pay(PayInfo payInfo, final IPayCallback callback) {
		// 把商品ID映射为咪咕计费点
		String payCode = "001";
		
		
		// Each known product maps to a billing point, e.g. product "004" gives "003" and product
		// "001" gives "007". Any product id not listed keeps the default "001".
		if (payInfo.getProductId().equals("002")){
			payCode = "001";
		}else if (payInfo.getProductId().equals("003")){
			payCode = "002";
		}else if (payInfo.getProductId().equals("004")){
			payCode = "003";
		}
		else if (payInfo.getProductId().equals("005")){
			payCode = "004";
		}
		else if (payInfo.getProductId().equals("006")){
			payCode = "005";
		}
		else if (payInfo.getProductId().equals("007")){
			payCode = "006";
		}
		else if (payInfo.getProductId().equals("001")){
			payCode = "007";
		}
		// The two boolean arguments are passed as true. The result arrives asynchronously in
		// onResult.
		GameInterface.doBilling(ComponentManager.getMainActivity(), true, true,payCode, "", new GameInterface.IPayCallback(){

			@Override
			public void onResult(int resultCode, String billingIndex, Object extra) {
				Log.d("migu pay result", String.valueOf(resultCode));
				switch (resultCode)
		        {
		        // Both branches pass billingIndex as the outer trade id, which PayAgent forwards
		        // only on success.
		        case 1: // 支付成功
		        	callback.callback(true , "success", billingIndex);
		            break;
		            default:
		            	callback.callback(false , "failed", billingIndex);
						break;
		        }
			}
			
		});
	}

}
