/*
 * Receives U8 SDK callbacks and turns them into game actions. Result codes reach u8Listener and
 * are handled on the main thread: they toast, track login, store the sdk id, end the game, pass
 * exchange results, or configure the game. Configuration parses a JSON message, or falls back to
 * the defaults, and two seconds later pushes the fee list, version and clarity type into
 * NativeInterFace. Payment results are looked up in the PayCodeOperator tables and reported to
 * both MyGame and NativeInterFace.
 */
package org.cocos2dx.lua;

import android.os.Handler;
import android.util.Log;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.extra.MyGame;
import com.u8.sdk.plugin.U8IAPManager;
import com.u8.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

public class GameConfig {
	
	public static String app_name = "萌宠好又多"; //游戏名
	/**
	 * Channel list passed to MyGame.showMiguExit on logout.
	 */
	public static Integer[] noMiguChannel = {0,148,144,147,145,149};
	public static String gameActivity = "org.cocos2dx.lua.MainActivity";
	
	public static int defaultVersion = 0;
	public static int defaultClear = 1;
	public static String defaultPaylist = "";
	/**
	 * Same shape as transExchangeCode's output for a failed exchange: succ 2 and empty goods.
	 */
	public static String defaultErrorCode = "{\"succ\":\"2\",\"goods\":\"{}\"}";//默认错误代码
	public static boolean isGameInitOk = false;
	public static boolean isGetInfoOk = false;
	public GameConfig(){
	}
	
	/**
	 * Shared listener handed to MyGame.init in MainActivity.onCreate.
	 */
	public static IU8SDKListener u8Listener = new IU8SDKListener() {

		@Override
		public void onResult(final int code , final String msg) {
			mylog("U8回调码:"+code+"   msg = "+msg);
			// The switch runs on the main thread, so the Handler that configToGame creates gets a
			// thread with a looper, and toasts can show.
			U8SDK.getInstance().runOnMainThread(new Runnable(){
				@Override
				public void run(){
					// Code 108 is accepted and does nothing; any code not listed has its msg shown
					// as a toast.
					switch (code){
						case 1:
							mylog("SDK初始化成功");
							break;
						case 4:
							MyGame.myToast("登录成功");
							MyGame.setLoginStatus(true);
							break;
						case 5:
							MyGame.myToast("登录失败");
							MyGame.setLoginStatus(false);
							break;
						case 105:
							mylog("设置sdkid = "+msg);
							MyGame.setSdkId(msg);
							break;
						case 106:
							mylog("准备kill_game");
							MyGame.kill_game();	
							break;
						case 107:
							exchangeResult(msg);
							break;
						case 108:
							break;
						case 109:
							mylog("准备配置游戏");
							configGame(msg);//msg的格式: {"version":2,"clear":1,"paylist":{"51":200,"52":800,"53":2000,"54":4000,"55":6000,"56":10000,"57":20000,"1":400}}
							break;
						case 110:
							mylog("准备默认配置游戏");
							configGame("default");
							break;
						default:
							MyGame.myToast(msg);
							break;
					}
						
				}				
			});
			
		}

		@Override
		public void onInitResult(InitResult result) {
			mylog("onInitResult");
			
		}

		@Override
		public void onLogout() {
			mylog("onLogout 退出");
			// When showMiguExit returns true the IAP manager's Migu exit runs; otherwise
			// MyGame.kill_game ends the game.
			if(MyGame.showMiguExit(U8SDK.getInstance().getContext(),noMiguChannel)){
				U8IAPManager.getInstance().exit_migu();
			}else{
				MyGame.kill_game();
			}			
		}

		@Override
		public void onLoginResult(String data) {
			mylog("onLoginResult data = "+data);
		}

		@Override
		public void onSwitchAccount() {
			mylog("onSwitchAccount");
		}
		
		@Override
		public void onPayResult(PayResult result) {
			mylog("onPayResult result = " + result.toString());
			payResult(result);
			
		}

		@Override
		public void onSwitchAccount(String arg0) {
			mylog("onSwitchAccount");
		}

		@Override
		public void onAuthResult(UToken token) {
			mylog("onAuthResult");			
		}
	};	
	
	public static String miguActivity = "cn.cmgame.billing.api.GameOpenActivity";
	public static String egameActivity = "cn.egame.terminal.paysdk.EgameLaunchActivity";
	public static String unicomActivity = "com.unicom.dcLoader.welcomeview";
	public static String TAG = "u8sdk->GameConfig";
	
	/**
	 * msg must be non-null: either the literal "default" or a JSON object. Fields are read in the
	 * order version, clear, paylist, so a JSON error keeps whatever was read before it. For
	 * example, a missing clear keeps the parsed version, with clear = defaultClear and an empty
	 * paylist.
	 */
	public static void configGame(String msg){//配置游戏,包括版本配置,清晰度配置
		mylog("configGame");	
		if(msg.equals("default")){
			configToGame(defaultVersion,defaultClear,defaultPaylist);
		}else{
			String paylist = "";
			int version = 0;
			int clear = defaultClear;
			try {
				JSONObject temp = new JSONObject(msg);
				version = temp.getInt("version");
				clear = temp.getInt("clear");
				paylist = temp.getString("paylist");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Version 0 always sends an empty fee list, including when parsing failed before
			// version was read.
			if(version == 0){
				paylist = "";
			}
			configToGame(version, clear, paylist);
		}		
	}
	
	/**
	 * Applies the captured values 2000 ms later on the calling thread's looper, in the order fee
	 * config, version, clear type.
	 */
	public static void configToGame(final int version, final int clear,final  String paylist){
		mylog("configToGame");
		new Handler().postDelayed(new Runnable() {
			public void run() {
				mylog("配置成功,版本是"+version+",清晰度是"+clear+",埋点是 "+paylist);
				NativeInterFace.setFeeConfig(paylist);
				NativeInterFace.setGameVersion(version);
				NativeInterFace.setClearType(clear);						
			}
		}, 2000);
		
	}
	
	public static void exchangeResult(String msg){
		NativeInterFace.ExchangeSuc(msg);
	}
	
	/**
	 * Returns the integer succ field, or 2 when msg is not JSON or lacks succ.
	 */
	public static int getExchangeResult(String msg){
		mylog("getExchangeResult");
		int exchangeSuc = 2;
		try {
			JSONObject temp = new JSONObject(msg);
			exchangeSuc = temp.getInt("succ");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mylog("兑换状态 = "+exchangeSuc);
		return exchangeSuc;
	}
	
	public static void mylog(String msg){
		Log.i(TAG, msg);
	}
	
	/**
	 * Status 1 means paid and 2 means failed for both receivers. Subject, body and price are null
	 * when the id is not in the tables.
	 */
	public static void payResult(PayResult result){
		String payId = result.getProductID();	
		String subject = PayCodeOperator.SubjectPayCodes.get(payId);
		String body = PayCodeOperator.BodyPayCodes.get(payId);
		String price = PayCodeOperator.priceHashMap.get(payId);
		if(result.getPayResult()){
			mylog("支付成功~");
			MyGame.payresult(payId,1,subject,body,price);
			NativeInterFace.buyResult(payId, 1);
		}else{
			mylog("支付失败");
			MyGame.payresult(payId,2,subject,body,price);
			NativeInterFace.buyResult(payId, 2);
		}
	}	
	
	/**
	 * Rewrites goods by text replacement, not parsing. Trace for [{1,2},{3,4}]: strip the outer
	 * characters to get {1,2},{3,4}; mark pair breaks as {1,2}#{3,4}; drop braces to get 1,2#3,4;
	 * turn commas into colons to get 1:2#3:4; quote around the colons and marks; wrap in quotes;
	 * turn # into commas; add braces. The result is {"1":"2","3":"4"}. Any succ other than 1 keeps
	 * goods as {}.
	 */
	public static String transExchangeCode(String msg){
		mylog("transExchangeCode");
		mylog("input = "+msg);
		String output = "";
		try {
			JSONObject temp = new JSONObject(msg);
			int succ = temp.getInt("succ");
			mylog("succ = "+succ);
			String goods = "{}";
			if(succ == 1){
				String paylist = temp.getString("goods");
				mylog("paylist = "+paylist);
				paylist = paylist.substring(1,paylist.length()-1);
				mylog("paylist = "+paylist);
				paylist = paylist.replace("},", "}#");
				mylog("paylist = "+paylist);
				paylist = paylist.replace("{", "").replace("}", "");
				paylist = paylist.replace(",", ":");
				mylog("paylist = "+paylist);
				paylist = paylist.replace(":", "\":\"");
				paylist = paylist.replace("#", "\"#\"");
				mylog("paylist = "+paylist);
				paylist = "\"" + paylist + "\"";
				mylog("paylist = "+paylist);
				paylist = paylist.replace("#", ",");
				mylog("paylist = "+paylist);
				paylist = "{" + paylist + "}";
				mylog("paylist = "+paylist);
				goods = paylist;
			}
			// succ is written as a quoted string, as in defaultErrorCode; bad JSON leaves output
			// empty.
			output = "{\"succ\":\"" + succ + "\",\"goods\":" + goods + "}";
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mylog("output = "+output);
		return output;		
	}
}
