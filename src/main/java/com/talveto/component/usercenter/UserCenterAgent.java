/*
 * Singleton that sits between one user-center backend and native code. init stores the backend,
 * registers this agent as its listener, and registers named handlers with NativeInvoker so native
 * calls reach showLogin, logout, isLogin and isSupport. Backend events come back through the
 * listener methods. Each one packs its arguments into a JSON object and sends it to native code
 * under a userCenterOn name, with no callback.
 */
package com.talveto.component.usercenter;

import com.talveto.component.jni.NativeAsyncCallback;
import com.talveto.component.jni.NativeAsyncListener;
import com.talveto.component.jni.NativeInvoker;
import com.talveto.component.jni.NativeSyncListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterAgent implements IUserCenterListener {

	/**
	 * Created lazily by the synchronized getInstance, so concurrent first calls still get one
	 * instance.
	 */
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

	/**
	 * Must run before showLogin, isLogin or logout, which use the stored backend without a null
	 * check. Calling it again replaces the backend.
	 */
	public void init(IUserCenterSpi userCenterSpi) {
		this.userCenterSpi = userCenterSpi;
		this.userCenterSpi.init(this);

		// The async handlers ignore both the parameters and the callback, so native callers get no
		// completion reply from here.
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
		
		 // Sync handlers return their booleans as the strings "true" or "false".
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
	public void onInited(boolean isSuccess) {
		
		JSONObject json = new JSONObject();
		try {
			// isSuccess is sent as the string "true" or "false", not as a JSON boolean.
			json.put("isSuccess", Boolean.toString(isSuccess));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NativeInvoker.getInstance().invokeCppAsync("userCenterOnInited", json, null);
	}

	@Override
	public void onLogin(String uid) {
		JSONObject json = new JSONObject();
		try {
			// A null uid leaves the key absent, because org.json removes a key when put is given a
			// null value.
			json.put("uid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NativeInvoker.getInstance().invokeCppAsync("userCenterOnLogin", json, null);
	}

	@Override
	public void onLoginCancel() {
		JSONObject json = new JSONObject();
		NativeInvoker.getInstance().invokeCppAsync("userCenterOnLoginCancel", json, null);
	}

	@Override
	public void onLogout() {
		
		JSONObject json = new JSONObject();
		NativeInvoker.getInstance().invokeCppAsync("userCenterOnLogout", json, null);
	}

	@Override
	public void onLoginError(String msg) {
		
		JSONObject json = new JSONObject();
		try {
			json.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NativeInvoker.getInstance().invokeCppAsync("userCenterOnLoginError", json, null);
	}

	@Override
	public void onLogoutError(String msg) {
		
		JSONObject json = new JSONObject();
		try {
			json.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NativeInvoker.getInstance().invokeCppAsync("userCenterOnLogoutError", json, null);
	}
}
