/*
 * Static bridge between Lua scripts and the native SDK: Lua calls these methods with Lua function
 * handles, and results go back to Lua as JSON strings through Cocos2dxLuaJavaBridge. Some methods
 * answer at once. Others store the handle in a static field so a later Java-side setter or result
 * method can answer it, which means the storing call must come first. SDK work is posted to the UI
 * thread and Lua callbacks to the GL thread. All state is static and shared, so an instance must
 * be constructed to set activity before any method dereferences it.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.u8.sdk.extra.MyGame;
import com.u8.sdk.plugin.U8IAPManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public final class NativeInterFace {
	/**
	 * Static although it is set by the constructor; every method that posts to the UI or GL thread
	 * reads it.
	 */
	protected static MainActivity activity;
	public NativeInterFace(MainActivity mainactivity) {
		activity = mainactivity;
	}

	/**
	 * Lua handles stored by getSwitchInfo, getGameVersion, getGameClear and toExchangeCode, each
	 * consumed and released by one matching callback, so the getter must be called again before
	 * the next callback.
	 */
	private static int plistcode;
	private static int versionCode;
	private static int clearcode;
	private static int exchange_luacallback;
	// 游戏更多游戏点击
	public static final boolean IS_MORE_GAME = false;
	// 游戏关于我们点击
	public static final boolean IS_ABOUT_GAME = false;
	// 游戏兑换码功能
	public static final boolean IS_EXCHANGE_CODE = false;

	/**
	 * 上报计费统计：金额、计费点编号及计费点名称
	 */
	public static void buyHandle(int price, int br) {
		// br becomes the string key into SubjectPayCodes, e.g. br 2 gives key "2" and name "128钻";
		// a key outside "1".."15" passes a null name.
		MyGame.buyHandler(price, String.valueOf(br), PayCodeOperator.SubjectPayCodes.get(String.valueOf(br)));
	}

	/**
	 * 按计费点编号调用计费接口
	 * 
	 * @param id
	 * @param luaCallback
	 */
	public static void buyItem(String id, final int luaCallback) {

		Log.i(MainActivity.TAG, "buyItem id -> " + id + "luaCallback ->" + luaCallback);

		// Only one pending purchase handle is kept, so a second buyItem before buyResult replaces
		// the first.
		_BuyluaCallback = luaCallback;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Every per-channel code for the same id is looked up and combined by
				// MyGame.getExtension; an unknown id yields nulls from each map.
				String extension = MyGame.getExtension(PayCodeOperator.MMHashMap.get(id),
						PayCodeOperator.JDHashMap.get(id), PayCodeOperator.EgameHashMap.get(id),
						PayCodeOperator.WOHashMap.get(id), PayCodeOperator.MiPayCodes.get(id),
						PayCodeOperator.KPPayCodes.get(id));

				MyGame.buyItem(id, PayCodeOperator.SubjectPayCodes.get(id), PayCodeOperator.priceHashMap.get(id),
						PayCodeOperator.BodyPayCodes.get(id), extension);

			}
		});
	}

	public static int _BuyluaCallback = 0;

	//回调lua 的接口
	public static void buyItemCallBack(final String id, final int luaCallback, final int status) {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// The JSON is built by concatenation with status quoted as a string, e.g. status 1
				// and id "3" give {"succ":"1","id":"3"}; if parsing fails, object stays null and
				// Lua receives an empty string.
				JSONObject object = null;
				try {
					object = new JSONObject("{\"succ\":\"" + status + "\",\"id\":\"" + id + "\"}");

				} catch (JSONException e) {
					e.printStackTrace();
				}
				String param = "";
				if (object != null) {
					param = object.toString();
				}
				// 这里进行回调Lua
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, param);
				// Releasing frees the Lua handle, so this callback can fire only once per handle.
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallback);
			}
		});
	}
	
	public static void buyResult(final String id, final int status) {
		// Answers whichever handle buyItem stored last.
		buyItemCallBack(id, _BuyluaCallback, status);
	}
	
	public static void fightLog(int p1, int p2, String param1, int param2, int param3) {
		MyGame.fightLog(p1, p2, param1, param2, param3);
	}
	
	
	/**
	 * 退出游戏
	 */
	public static void onExit(int handle) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MyGame.exit_game(GameConfig.noMiguChannel);
			}
		});
	}

	public static void guideLog(int step) {
		// The step number is sent as its decimal string, e.g. 4 becomes "4".
		U8IAPManager.getInstance().guideLog(activity, String.valueOf(step));
		// u8sdk新手引导层
	}

	public static void makeCall(final String phone_number) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Uri number = Uri.parse("tel:" + phone_number);
				// ACTION_DIAL only opens the dialer with the number filled in; it does not place
				// the call.
				Intent dial = new Intent(Intent.ACTION_DIAL, number);
				dial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(dial);
			}
		});
	}

	public static void requestinfo() {

	}

	protected static void setFeeConfig(final String paylist) {

		// If paylist is not valid JSON object text, the exception comes after object was created,
		// so Lua receives "{}"; otherwise e.g. {"a":1} arrives as {"poplist":{"a":1}}.
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				JSONObject object = null;
				try {
					object = new JSONObject();
					Log.i(MainActivity.TAG, "getSwitchInfo paylist - > " + paylist);
					object.put("poplist", new JSONObject(paylist));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String param = "";
				if (object != null) {
					param = object.toString();
				}
				// 这里进行回调Lua
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(plistcode, param);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(plistcode);
			}
		});

	}

	public static void getSwitchInfo(int luaCallback) {
		// Only records the handle; setFeeConfig later answers it.
		plistcode = luaCallback;
	}

	protected static void setClearType(final int ct) {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				JSONObject object = null;
				try {
					object = new JSONObject();
					Log.i(MainActivity.TAG, "getGameClear clear ->" + ct);
					// Sent as a number, e.g. ct 2 gives {"clearness":2}, unlike the quoted values
					// in buyItemCallBack.
					object.put("clearness", ct);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String param = "";
				if (object != null) {
					param = object.toString();
				}
				// 这里进行回调Lua
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(clearcode, param);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(clearcode);
			}
		});
	}

	public static void getGameClear(int luaCallback) {
		clearcode = luaCallback;
	}

	protected static void setGameVersion(final int vs) {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				JSONObject object = null;
				try {
					object = new JSONObject();
					Log.i(MainActivity.TAG, "getGameVersion version ->" + vs);
					// Produces e.g. {"version":3} for vs 3, answered to the handle saved by
					// getGameVersion.
					object.put("version", vs);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String param = "";
				if (object != null) {
					param = object.toString();
				}
				// 这里进行回调Lua
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(versionCode, param);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(versionCode);
			}
		});
	}

	public static void getGameVersion(int luaCallback) {
		versionCode = luaCallback;
		requestinfo();

	}

	public static void getGameInfo(final int luaCallback) {
		// Answers at once with the three constant flags, giving
		// {"is_more_game":false,"is_about_game":false,"is_exchange_code":false} with the current
		// values; the handle is used directly, not stored.
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				JSONObject object = null;
				try {
					object = new JSONObject();
					object.put("is_more_game", IS_MORE_GAME);
					object.put("is_about_game", IS_ABOUT_GAME);
					object.put("is_exchange_code", IS_EXCHANGE_CODE);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String param = "";
				if (object != null) {
					param = object.toString();
				}
				// 这里进行回调Lua
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, param);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallback);
			}
		});
	}

	public static void toExchangeCode(final String code, int luaCallback) {
		// Stored before branching so ExchangeSuc can find it whichever path runs.
		exchange_luacallback = luaCallback;
		Log.i(MainActivity.TAG, "toExchangeCode code -> " + code);
		if (MyGame.isNetworkAvailable()) {
			MyGame.toExchangeCode(code);
		} else {
			
			// When offline the SDK is not called; GameConfig.exchangeResult gets the default error
			// code instead.
			GameConfig.exchangeResult(GameConfig.defaultErrorCode);
		}
	}

	public static void moreGame() {
		Log.i(MainActivity.TAG, "moreGame");
		MyGame.moreGame();
	}

	public static void aboutus() {
		// 关于我们
		Log.i(MainActivity.TAG, "aboutus");
		U8IAPManager.getInstance().aboutUs();
	}

	public static void getClipboard(final int luaCallback) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The activity reads the clipboard and is handed the handle to answer Lua itself.
				activity.getClipboardString(luaCallback);
			}
		});
	}

	public static void toBug(String type, String des) {
		MyGame.toBug(type, des);
	}
	
	
	public static void ExchangeSuc(final String data) {
		Log.i("u8sdk", "ExchageSuc");

		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// 这个data做json解析
				JSONObject object = null;
				try {
					object = new JSONObject(data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String param = "";
				// Lua receives data unchanged, or an empty string when data is null.
				if (data != null) {
					param = data.toString();
					Log.d(MainActivity.TAG, "toExchangeCode ret -> " + param);
				}
				// 这里进行回调Lua
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(exchange_luacallback, param);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(exchange_luacallback);

			}
		});

	}


}
