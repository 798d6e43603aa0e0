package com.talveto.component.usercenter;

import com.talveto.component.jni.NativeAsyncCallback;
import com.talveto.component.jni.NativeAsyncListener;
import com.talveto.component.jni.NativeInvoker;
import com.talveto.component.jni.NativeSyncListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterAgent implements IUserCenterListener {

	private static UserCenterAgent INSTANCE;
	private IUserCenterSpi userCenterSpi;

	public static synchronized UserCenterAgent getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new UserCenterAgent();
		}
		return INSTANCE;
	}

	private UserCenterAgent() {
	}

	public boolean isSupport() {
		return this.userCenterSpi != null;
	}

	public void init(IUserCenterSpi paramIUserCenterSpi) {
		this.userCenterSpi = paramIUserCenterSpi;
		this.userCenterSpi.init(this);

		NativeInvoker.getInstance().addAsyncListener("userCenterShowLogin", new NativeAsyncListener() {
             public void onInvoke(JSONObject param, NativeAsyncCallback callback) {
            	 UserCenterAgent.this.showLogin();
             }
        });
		NativeInvoker.getInstance().addAsyncListener("userCenterLogout", new NativeAsyncListener() {
            public void onInvoke(JSONObject param, NativeAsyncCallback callback) {
           	 UserCenterAgent.this.logout();
            }
       });
		
		 NativeInvoker.getInstance().addSyncListener("userCenterIsLogin", new NativeSyncListener()
         {
           public String onInvoke(JSONObject jsonObject)
           {
             return Boolean.toString(UserCenterAgent.this.isLogin());
           }
         });
		 
		 NativeInvoker.getInstance().addSyncListener("userCenterIsSupport", new NativeSyncListener()
         {
           public String onInvoke(JSONObject jsonObject)
           {
             return Boolean.toString(UserCenterAgent.this.isSupport());
           }
         });
	}

	public void showLogin() {
		this.userCenterSpi.showLogin();
	}

	public boolean isLogin() {
		return this.userCenterSpi.isLogin();
	}

	public void logout() {
		this.userCenterSpi.logout();
	}

	@Override
	public void onInited(boolean paramBoolean) {
		
		JSONObject paramJSONObject = new JSONObject();
		try {
			paramJSONObject.put("isSuccess", Boolean.toString(paramBoolean));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NativeInvoker.getInstance().invokeCppAsync("userCenterOnInited", paramJSONObject, null);
	}

	@Override
	public void onLogin(String paramString) {
		JSONObject paramJSONObject = new JSONObject();
		try {
			paramJSONObject.put("uid", paramString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NativeInvoker.getInstance().invokeCppAsync("userCenterOnLogin", paramJSONObject, null);
	}

	@Override
	public void onLoginCancel() {
		JSONObject paramJSONObject = new JSONObject();
		NativeInvoker.getInstance().invokeCppAsync("userCenterOnLoginCancel", paramJSONObject, null);
	}

	@Override
	public void onLogout() {
		
		JSONObject paramJSONObject = new JSONObject();
		NativeInvoker.getInstance().invokeCppAsync("userCenterOnLogout", paramJSONObject, null);
	}

	@Override
	public void onLoginError(String paramString) {
		
		JSONObject paramJSONObject = new JSONObject();
		try {
			paramJSONObject.put("msg", paramString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NativeInvoker.getInstance().invokeCppAsync("userCenterOnLoginError", paramJSONObject, null);
	}

	@Override
	public void onLogoutError(String paramString) {
		
		JSONObject paramJSONObject = new JSONObject();
		try {
			paramJSONObject.put("msg", paramString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NativeInvoker.getInstance().invokeCppAsync("userCenterOnLogoutError", paramJSONObject, null);
	}
}
