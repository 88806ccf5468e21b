/*
 * Launcher step that picks which splash activity to open and then removes itself. onCreate sends
 * message 0 from a background thread to the handler, and the handler chooses a class name from
 * GameConfig based on the U8 channel and the SIM type. It starts that class inside this package
 * and calls finish.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.u8.sdk.U8SDK;
import com.u8.sdk.extra.MyGame;
import com.u8.sdk.extra.Tools;
import com.u8.sdk.utils.Arrays;

public class StartActivity extends Activity {

	private String TAG = "u8sdk -> StartActivity";

	public void mylog(String msg) {
		Log.i(TAG, msg);
	}

	/**
	 * Created without a Looper during construction on the main thread, so handleMessage runs on
	 * the main thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				mylog("packageName = " + packageName);

				int channel = U8SDK.getInstance().getCurrChannel();
				boolean showMiguSplash = true;
				// Only logged; the routing test below calls MyGame.getSimType instead.
				int simType = Tools.GetOperators(mActivity);

				// Channels listed in GameConfig.noMiguChannel never take the first branch.
				if (Arrays.contain(GameConfig.noMiguChannel, channel)) {
					showMiguSplash = false;
				}

				mylog("channel = " + channel);
				mylog("simType = " + simType);
				mylog("showMiguSplash = " + showMiguSplash);

				// 判断是否移动计费
				if (showMiguSplash && MyGame.getSimType(mActivity) == 1 && channel != 0) {
					mylog("migu open splash");
					Intent splash = new Intent();
					splash.setClassName(packageName, GameConfig.miguActivity);
					startActivity(splash);
					// Finishing removes the launcher so Back from the splash does not return here.
					finish();
				} else if (channel == 144) {
					// 是否是电信，走egame启动页
					mylog("dianxin open splash");
					Intent splash = new Intent();
					splash.setClassName(packageName, GameConfig.egameActivity);
					startActivity(splash);
					finish();
				} else if (channel == 146) {
					// 走咪咕启动页
					mylog("migu open splash");
					Intent splash = new Intent();
					splash.setClassName(packageName, GameConfig.miguActivity);
					startActivity(splash);
					finish();
				} else if (channel == 147) {
					// 如果是沃支付，走沃启动页
					mylog("unicom open splash");
					Intent splash = new Intent();
					splash.setClassName(packageName, GameConfig.unicomActivity);
					startActivity(splash);
					finish();
				} else {
					// 正常走启动页
					mylog("game open splash  ");
					Intent splash = new Intent();
					splash.setClassName(packageName, GameConfig.gameActivity);
					startActivity(splash);
					finish();
				}
				
				break;

			default:
				break;
			}
		}
	};
	private Activity mActivity;
	private String packageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("u8sdk", "start activity");
		super.onCreate(savedInstanceState);
		mActivity = this;
		packageName = getPackageName();

		// The thread only posts the message; all routing happens later on the main thread.
		new Thread() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}.start();

	}

}
