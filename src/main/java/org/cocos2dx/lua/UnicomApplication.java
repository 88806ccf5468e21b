/*
 * Application subclass of UnicomApplicationWrapper that forwards the attach, configuration-change
 * and create events to U8SDK, each after the superclass has handled it.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.U8SDK;
import com.unicom.shield.UnicomApplicationWrapper;

public class UnicomApplication extends UnicomApplicationWrapper{

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Called after super so the base context is already attached when U8SDK receives it.
		U8SDK.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		U8SDK.getInstance().onAppCreate(this);
	}

}
