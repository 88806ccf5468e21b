/*
 * Stand-in for the U8 channel SDK's pay plugin: pay calls answer through the listener.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;

public class U8Pay {

	private static final U8Pay instance = new U8Pay();

	public static U8Pay getInstance() {
		return instance;
	}

	public boolean isSupport(String method) {
		return "pay".equals(method);
	}

	public void pay(PayParams params) {
		U8SDK.getInstance().onPayResult(params.getProductId());
	}
}
