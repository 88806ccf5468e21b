/*
 * Stand-in for the U8 channel SDK's game helper. The channels' billing SDKs, the exit screens and
 * the game's server (reports, pages, exchange codes) are not rebuilt: reports are log lines, the
 * exchange server refuses every code, and billing answers through the listener.
 */
package com.u8.sdk.extra;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8IAPManager;
import com.u8.sdk.utils.Arrays;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGame {

	public static final String TAG = "u8sdk->MyGame";

	private static final List<String> MOBILE = java.util.Arrays.asList("46000", "46002", "46004", "46007", "46008");
	private static final List<String> UNICOM = java.util.Arrays.asList("46001", "46006", "46009");
	private static final List<String> TELECOM = java.util.Arrays.asList("46003", "46005", "46011");

	private static boolean loginStatus = false;
	private static String sdkId = "0";

	@SafeVarargs
	public static void init(Activity activity, IU8SDKListener listener, HashMap<String, String>... payCodes) {
		U8SDK.getInstance().setContext(activity);
		U8SDK.getInstance().setSDKListener(listener);
		U8SDK.getInstance().onResult(1, "init success");
	}

	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, else 0, by the SIM's operator. */
	public static int getSimType(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		if (MOBILE.contains(operator)) {
			return 1;
		} else if (UNICOM.contains(operator)) {
			return 2;
		} else if (TELECOM.contains(operator)) {
			return 3;
		}
		return 0;
	}

	public static boolean hasSimCard() {
		TelephonyManager tm = (TelephonyManager) U8SDK.getInstance().getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) U8SDK.getInstance().getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** No operator billing SDK is bundled with the stand-in. */
	public static boolean isFourNetPackage() {
		return false;
	}

	public static boolean showMiguExit(Context context, Integer[] noMiguChannel) {
		return !Arrays.contain(noMiguChannel, U8SDK.getInstance().getCurrChannel()) && getSimType(context) == 1;
	}

	public static void myToast(String msg) {
		Toast.makeText(U8SDK.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	public static void setLoginStatus(boolean status) {
		loginStatus = status;
	}

	public static boolean getLoginStatus() {
		return loginStatus;
	}

	public static void setSdkId(String id) {
		sdkId = id;
	}

	public static String getSdkId() {
		return sdkId;
	}

	public static String getExtension(String mm, String jd, String egame, String wo, String mi, String kp) {
		JSONObject extension = new JSONObject();
		try {
			extension.put("mm_code", mm);
			extension.put("jd_code", jd);
			extension.put("dx_code", egame);
			extension.put("lt_code", wo);
			extension.put("mi_code", mi);
			extension.put("kp_code", kp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return extension.toString();
	}

	public static void buyItem(String id, String name, String price, String body, String extension) {
		Log.i(TAG, "buyItem " + id + " " + name + " " + price + " " + body + " " + extension);
		U8SDK.getInstance().onPayResult(id);
	}

	public static void exit_game(Integer[] noMiguChannel) {
		if (showMiguExit(U8SDK.getInstance().getContext(), noMiguChannel)) {
			U8IAPManager.getInstance().exit_migu();
		} else {
			U8IAPManager.getInstance().exit_default();
		}
	}

	public static void kill_game() {
		Context context = U8SDK.getInstance().getContext();
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/** The exchange server is not rebuilt: it refuses every code. */
	public static void toExchangeCode(String code) {
		Log.i(TAG, "toExchangeCode " + code);
		U8SDK.getInstance().onResult(107, "{\"succ\":\"2\",\"goods\":\"{}\"}");
	}

	public static void payresult(String payId, int status, String subject, String body, String price) {
		Log.i(TAG, "payresult " + payId + " " + status + " " + subject + " " + body + " " + price);
	}

	public static void buyHandler(int price, String id, String name) {
		Log.i(TAG, "buyHandler " + price + " " + id + " " + name);
	}

	public static void fightLog(int p1, int p2, String param1, int param2, int param3) {
		Log.i(TAG, "fightLog " + p1 + " " + p2 + " " + param1 + " " + param2 + " " + param3);
	}

	public static void toBug(String type, String des) {
		Log.i(TAG, "toBug " + type + " " + des);
	}

	public static void moreGame() {
		Log.i(TAG, "moreGame");
	}
}
