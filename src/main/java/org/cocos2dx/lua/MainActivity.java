/*
 * Cocos2d-x activity that bridges the Lua game to the U8 SDK. It forwards every lifecycle event to
 * U8SDK, initialises MyGame with GameConfig.u8Listener and the PayCodeOperator tables, and exposes
 * methods for ordering, paying, exiting and reading the clipboard. Lua callbacks arrive as integer
 * handles, are invoked on the GL thread and are then released. hs_order chooses the payment route
 * from the SIM state and the stored sdk id. pay_sdk builds the PayParams for the third-party SDK
 * route.
 */
package org.cocos2dx.lua;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.extra.MyGame;
import com.u8.sdk.plugin.U8Alipay;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8IAPManager;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.plugin.U8Wechat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Cocos2dxActivity{

	/**
	 * Set in onCreate; the static hasSimCard reads it, so onCreate must have run first.
	 */
	private static MainActivity mActivity;
	private Context mContext;
	private Object payInstance=null;
	/**
	 * Lua function handles. CurLuaCallback is set by hs_order and read by pay_sdk and kill_game.
	 */
	private int nSuccessCallback, nFailedCallback, nCancelCallback, CurLuaCallback;

	public static final String TAG = "u8sdk->mainActivity";		
	
	/**
	 * Filled from MyGame.getSdkId in hs_order and reduced to its first run of digits.
	 */
	private String sdkid = "0";
	
    private boolean isMigu = false;
    private boolean isLogin = false;
    private String appchannel;
    private String appid;
	
	/**
	 * Returns "" for a null context or when the package lookup fails. Otherwise the meta-data
	 * value is appended to "", so a number becomes its decimal text and a missing key becomes
	 * "null".
	 */
	public static String getValue(Context context, String param)
    {
        if(context ==null)
        {
            return "";
        }
        ApplicationInfo appInfo = null;

        try {
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String value = "";
        if (appInfo != null) {
            value += appInfo.metaData.get(param);
        }
        return value;
    }
    
    /**
     * Only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN count as no SIM; every other state, such as a
     * locked card, counts as present.
     */
    public static boolean hasSimCard() {
    	TelephonyManager tm = (TelephonyManager)mActivity.getSystemService(Context.TELEPHONY_SERVICE); 
    	boolean hasSim = true; 
    	switch (tm.getSimState()) { 
    	case TelephonyManager.SIM_STATE_ABSENT: 
    	hasSim = false;
    	break; 
    	case TelephonyManager.SIM_STATE_UNKNOWN: 
    	hasSim = false; 
    	break; 
    	} 
    	
    	if(hasSim){
    		Log.i(TAG,"有SIM卡");
    	}else{
    		Log.i(TAG,"无SIM卡");
    	}
    	
    	return hasSim;
    }

	/**
	 * Each lifecycle override calls the superclass first, then passes the same event to U8SDK.
	 */
	@Override
	protected void onDestroy(){
		super.onDestroy();
		U8SDK.getInstance().onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		U8SDK.getInstance().onNewIntent(intent);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		U8SDK.getInstance().onPause();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		U8SDK.getInstance().onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		U8SDK.getInstance().onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		U8SDK.getInstance().onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		U8SDK.getInstance().onStop();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);    
		// Assigned first so that hasSimCard and the dialog code can use the static reference.
		mActivity = this;
		mContext = this.getApplicationContext();
		new NativeInterFace(this); 		
		this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Manifest meta-data values, later passed to the Alipay and WeChat plugins in hs_order.
		appid = getValue(mActivity, "LY_APPID");
		appchannel = getValue(mActivity,"LY_CHANNEL");
		MyGame.init(this,GameConfig.u8Listener,PayCodeOperator.EgameHashMap,PayCodeOperator.WOHashMap,PayCodeOperator.JDHashMap,
				PayCodeOperator.MMHashMap,PayCodeOperator.priceHashMap,PayCodeOperator.SubjectPayCodes,PayCodeOperator.BodyPayCodes);
		// Without a four-network package, a network or a SIM, the default configuration is applied
		// at once. Otherwise configuration waits for u8Listener to receive code 109 or 110.
		if (!MyGame.isFourNetPackage() || !MyGame.isNetworkAvailable()|| !MyGame.hasSimCard()){
			mylog("单网包或者无网络!");
			GameConfig.configGame("default");
        }
	};
	
	public void exit_default(){
		mylog("exit_default");
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle("提示");
				builder.setMessage("确定退出吗");
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// GameConfig.u8Listener handles code 106 by calling MyGame.kill_game.
						U8SDK.getInstance().onResult(106, "default exit");				
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.show();
			}
		});
	}

	/**
	 * Without the pay plugin the single-player exit is used. With it, the user plugin's exit is
	 * used when supported; otherwise the Migu state read at this moment picks exit_migu or
	 * exit_default.
	 */
	public void exit_game(int num){
		mylog("exit_game");
		if(!U8IAPManager.getInstance().isSupport("pay")){
			exit_game_single();
		}else{
			isMigu = U8IAPManager.getInstance().isMiguInit();
			mylog("isMigu = "+isMigu);
			if(U8User.getInstance().isSupport("exit")){
				mylog("sdk support exit!!");
				U8SDK.getInstance().runOnMainThread(new Runnable(){
					@Override
					public void run(){
						U8User.getInstance().exit();
					}
				});			
			}else{
				mylog("sdk not support exit!!");
				
				if(isMigu){
					U8IAPManager.getInstance().exit_migu();
				}else{
		        	U8IAPManager.getInstance().exit_default();//直接触发退出逻辑
				}				
			}
		}
	}
	
	public void exit_game_single(){
		mylog("exit_game_singel");
		if(U8User.getInstance().isSupport("exit")){
			U8User.getInstance().exit();
		}else{
			exit_default();
		}
	}
	
	/**
	 * Reads the first clip item on API 11 and later, or the older text clipboard before that. It
	 * sends the text, or "" when there is none, to the Lua callback on the GL thread. The handle
	 * is released after the call, so each nCallback serves a single read.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void getClipboardString(int nCallback){
		CharSequence text = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	         // 得到剪贴板管理器
	         android.content.ClipboardManager cmb = (android.content.ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE); 
	         if(cmb.hasPrimaryClip()){
	        	 ClipData data = cmb.getPrimaryClip();
	        	 ClipData.Item item = data.getItemAt(0);
	        	 text = item.getText();
	         }
	     } else {   
	    	 android.text.ClipboardManager  cmb = (android.text.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE); 
	    	 if(cmb.hasText()){
	    		 text = cmb.getText();
	    	 }
	     }  
		String str = text == null ? "" : text.toString();
		runOnGLThread(new Runnable(){
			@Override
			public void run(){
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(nCallback, str);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(nCallback);
			}
		});
	}

	/**
	 * Returns JSON holding all four carrier codes for payid, plus sms_code from the map for the
	 * current SIM type: 1 uses MMHashMap, 2 WOHashMap, 3 EgameHashMap, and anything else leaves it
	 * "". JSONObject.put with a null value drops the key, so codes missing for payid are absent.
	 */
	public String getExtension(String payid){
		String smsCode = "";
		int ntype = U8IAPManager.getInstance().getSimType(mActivity);
		switch(ntype){
			case 1:
				mylog("移动");
				smsCode = PayCodeOperator.MMHashMap.get(payid);
				break;
			case 2:
				mylog("联通");
				smsCode = PayCodeOperator.WOHashMap.get(payid);
				break;
			case 3:
				mylog("电信");
				smsCode = PayCodeOperator.EgameHashMap.get(payid);
				break;
			default:
				mylog("无卡");
				break;
		}
		
		JSONObject jsonExtension = new JSONObject();
		try {
			jsonExtension.put("sms_code", smsCode);
			jsonExtension.put("dx_code", PayCodeOperator.EgameHashMap.get(payid));
			jsonExtension.put("lt_code", PayCodeOperator.WOHashMap.get(payid));
			jsonExtension.put("mm_code", PayCodeOperator.MMHashMap.get(payid));		
			jsonExtension.put("mg_code", PayCodeOperator.JDHashMap.get(payid));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonExtension.toString();
	}
	
	/**
	 * msg is the product id. sdkid stays 9999 when the pay plugin is unsupported, so the call goes
	 * to pay_sdk or a toast, as it also does with no SIM or any id above 1000. With a SIM and an
	 * id up to 1000, 101 uses Alipay, 102 uses WeChat and any other id uses the carrier IAP.
	 */
	public void hs_order(String msg, int nCallback)
	{
		mylog("hs_order");
		U8Analytics.getInstance().buy(msg, 1, 0.0);
		String tradeNo = U8IAPManager.getInstance().getOrderId(msg, PayCodeOperator.priceHashMap.get(msg));
		
		int u8sdkid = 9999;
		if(U8IAPManager.getInstance().isSupport("pay")){
			sdkid = MyGame.getSdkId();
			u8sdkid = parseInt(sdkid);
		}
		
		mylog("OrderId = "+tradeNo);
		mylog("sdkid = "+u8sdkid);
		// Stored here and in NativeInterFace; pay_sdk and kill_game read CurLuaCallback.
		CurLuaCallback = nCallback; 
		NativeInterFace._BuyluaCallback = nCallback;
		
		String paycode = PayCodeOperator.MMHashMap.get(msg);
		mylog("支付参数: appid = "+appid+" appchannel = "+appchannel+" paycode = "+paycode+" productId = "+msg);
		if(!hasSimCard() || u8sdkid > 1000){
			Log.i(TAG,"弹出无卡toast或者调用第三方SDK");
			if(U8Pay.getInstance().isSupport("pay")){				
				pay_sdk(msg,tradeNo);
			}else{
				Toast.makeText(mActivity, "无SIM卡或者不支持当前支付方式!", Toast.LENGTH_SHORT).show();
			}
		}else{
			if(u8sdkid == 101){
				mylog("支付宝支付");
				U8Alipay.getInstance().pay(appid, appchannel, paycode, msg);
			}else if(u8sdkid == 102){
				mylog("微信支付");
				U8Wechat.getInstance().pay(appid, appchannel, paycode, msg);
			}else{
				mylog("运营商支付");
				U8IAPManager.getInstance().pay(msg);
			}
		}
	}
	
	/**
	 * Calls the current Lua callback with "" on the GL thread, then finishes the activity and
	 * exits the process.
	 */
	public void kill_game(){
		mylog("kill_game");
		mActivity.runOnGLThread(new Runnable(){
			@Override
			public void run(){
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CurLuaCallback, "");
				Cocos2dxLuaJavaBridge.releaseLuaFunction(CurLuaCallback);					
			}
		});
		mActivity.finish();
		System.exit(0);
	}
	
	public void mylog(String msg){
		Log.i(TAG, msg);
	}
	
	/**
	 * Returns the first run of digits in str, so "sdk102" gives 102. str must hold at least one
	 * digit, because group() throws when find() matched nothing.
	 */
	public int parseInt(String str){
		Pattern pattern = Pattern.compile("\\d+");
		Matcher matcher = pattern.matcher(str);
		matcher.find();
		System.out.println(matcher.group());
		return Integer.parseInt(matcher.group());
	}
	
	/**
	 * When the user plugin supports login and the user is not logged in, the order is reported as
	 * failed to CurLuaCallback, a login starts on the main thread and nothing is paid. Otherwise
	 * PayParams is filled from the PayCodeOperator tables and handed to U8Pay on the main thread.
	 */
	public void pay_sdk(String payId, String tradeNo){
		
		mylog("pay_SDK");
		String priceTemp = PayCodeOperator.priceHashMap.get(payId);		
		String subject = PayCodeOperator.SubjectPayCodes.get(payId);
		String body = PayCodeOperator.BodyPayCodes.get(payId);
		String extension = this.getExtension(payId);
		mylog("extension = "+ extension);
		
		//sdk支付要在登录后再进行
		isLogin = MyGame.getLoginStatus();
		if(U8User.getInstance().isSupport("login") && !isLogin){
			Toast.makeText(mActivity, "请先登陆后,在进行支付操作!", Toast.LENGTH_SHORT).show();
			payresult(payId,2,CurLuaCallback);
			U8SDK.getInstance().runOnMainThread(new Runnable(){
				@Override
				public void run(){
					U8User.getInstance().login();
				}
			});
			return;
		}		
		PayParams params = new PayParams();
		params.setProductId(payId);  					//商品的productId
		params.setProductName(subject);   				//商品名称
		params.setProductDesc(body);   					//商品描述  
		// priceHashMap must hold a decimal integer string for payId, or Integer.parseInt throws.
		params.setPrice(Integer.parseInt(priceTemp));	//商品价格
		params.setRatio(1);
		params.setBuyNum(1);
		params.setCoinNum(0);							//当前拥有的游戏币
		// Server and role fields are fixed values; the order id comes from getOrderId in hs_order.
		params.setServerId("001");  					//区服编号
		params.setServerName("服务器001"); 				//服务器名称
		params.setRoleId("001");   						//角色id
		params.setRoleName("角色001");					//角色名称
		params.setRoleLevel(1);  						//角色等级
		params.setVip("1");        		 				//vip等级
		params.setPayNotifyUrl("");						//支付结果通知地址, 不填
		params.setOrderID(tradeNo);     				//订单号
		params.setExtension(extension);   				//扩展信息
		
		U8SDK.getInstance().runOnMainThread(new Runnable(){
			@Override
			public void run(){
				U8Pay.getInstance().pay(params);
			}
		});		
	}
	
	
	/**
	 * errorCode 1 is success; every other code is reported to NativeInterFace.buyItemCallBack as
	 * 2. For example, subject X and body Y with code 1 toast 购买道具：[X] 成功！获得 Y, and an empty body
	 * drops the 获得 part.
	 */
	public void payresult(String payId, int errorCode, int nCallback)
	{
		mylog("payresult ->  payid = " +payId+ "  status = " + errorCode + "luaCallback = " + nCallback );
		
		String tmpCoin = "";
		String coinTemp = PayCodeOperator.SubjectPayCodes.get(payId);
		if (!TextUtils.isEmpty(PayCodeOperator.BodyPayCodes.get(payId)))
		{
			tmpCoin = "获得 " + PayCodeOperator.BodyPayCodes.get(payId);
		}
		String showBuyMsg = "";
		
		switch(errorCode)
		{
			case 1:		
				showBuyMsg = "购买道具：["+coinTemp+"] 成功！"+tmpCoin;
				NativeInterFace.buyItemCallBack(payId, nCallback, 1); 
				break;
			
			case 2:		
				showBuyMsg = "购买道具：["+coinTemp+"] 失败！";
				NativeInterFace.buyItemCallBack(payId, nCallback, 2); 
				break;
				
			default:
				showBuyMsg = "购买道具：["+coinTemp+"] 失败！";
				NativeInterFace.buyItemCallBack(payId, nCallback, 2);							
				break;
		}
		mylog(showBuyMsg);
		Toast.makeText(mActivity, showBuyMsg, Toast.LENGTH_SHORT).show();		
	}
	
	/**
	 * payInstance is never assigned anything but null in this class, so the success callback is
	 * always called with "" on the GL thread and then released.
	 */
	protected void showDefaultBuy(int time, int nSuccCallback, int nFailCallback, int nCancelCallback)
	{
		nSuccessCallback = nSuccCallback;
		nFailedCallback = nFailCallback;
		this.nCancelCallback = nCancelCallback;
		if(payInstance==null){
			this.runOnGLThread(new Runnable(){
				@Override
				public void run(){
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(nSuccessCallback, "");
					Cocos2dxLuaJavaBridge.releaseLuaFunction(nSuccessCallback);
				}
			});
		}
	}

}
