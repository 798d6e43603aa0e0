/*
 * Stand-in for the Migu (China Mobile) game billing SDK, which no package registry serves.
 * Only what TinyMall calls. It bills nothing: every payment answers unpaid (result 2) with the
 * pay code as billing index, unless a test's own call to setBillingResult(1) makes it answer paid.
 * It keeps the activity it was initialised with and the exit callback, where the real SDK shows
 * its confirm dialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object extra);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static Activity initializedActivity;
	public static GameExitCallback exitCallback;
	private static int billingResult = 2;

	public static void setBillingResult(int resultCode) {
		billingResult = resultCode;
	}

	public static void initializeApp(Activity activity) {
		initializedActivity = activity;
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String payCode,
			String cpParam, IPayCallback callback) {
		callback.onResult(billingResult, payCode, null);
	}

	public static void exit(Context context, GameExitCallback callback) {
		exitCallback = callback;
	}
}
