/*
 * Stand-in for the U8 channel SDK's operator billing. The operators' billing SDKs and exit screens
 * are not rebuilt: pay calls answer through the listener, and each exit screen reports the
 * player's confirmation.
 */
package com.u8.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.U8SDK;
import com.u8.sdk.extra.MyGame;

public class U8IAPManager {

	private static final U8IAPManager instance = new U8IAPManager();

	public static U8IAPManager getInstance() {
		return instance;
	}

	public boolean isSupport(String method) {
		return "pay".equals(method);
	}

	public void pay(String productId) {
		U8SDK.getInstance().onPayResult(productId);
	}

	public String getOrderId(String productId, String price) {
		return productId + "_" + price + "_" + System.nanoTime();
	}

	public int getSimType(Activity activity) {
		return MyGame.getSimType(activity);
	}

	/** No Migu SDK is bundled with the stand-in. */
	public boolean isMiguInit() {
		return false;
	}

	public void exit_migu() {
		U8SDK.getInstance().onResult(106, "migu exit");
	}

	public void exit_default() {
		U8SDK.getInstance().onResult(106, "default exit");
	}

	public void guideLog(Activity activity, String step) {
		Log.i("u8sdk->U8IAPManager", "guideLog " + step);
	}

	public void aboutUs() {
		Log.i("u8sdk->U8IAPManager", "aboutUs");
	}
}
