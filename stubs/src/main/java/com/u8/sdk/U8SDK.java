/*
 * Stand-in for the U8 channel SDK's core. The channel plugins and the game's server behind it are
 * not rebuilt: it keeps the context and the listener, and hands answers to the listener.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class U8SDK {

	private static final U8SDK instance = new U8SDK();

	/** Billing answers unpaid. Only a test's own call to setPaidForTest changes that. */
	private static boolean paidForTest = false;

	private Context context;
	private IU8SDKListener listener;

	public static U8SDK getInstance() {
		return instance;
	}

	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	public void onResult(int code, String msg) {
		listener.onResult(code, msg);
	}

	public void onLogout() {
		listener.onLogout();
	}

	/** Answers a pay call for productId through the listener. */
	public void onPayResult(String productId) {
		listener.onPayResult(new PayResult(productId, paidForTest));
	}

	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public int getCurrChannel() {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return metaData == null ? 0 : metaData.getInt("LY_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public void onAppAttachBaseContext(Application application, Context base) {
		context = application;
	}

	public void onAppCreate(Application application) {
		context = application;
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
