/*
 * Stand-in for the U8 channel SDK's Alipay plugin: pay calls answer through the listener.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.U8SDK;

public class U8Alipay {

	private static final U8Alipay instance = new U8Alipay();

	public static U8Alipay getInstance() {
		return instance;
	}

	public void pay(String appid, String channel, String paycode, String productId) {
		U8SDK.getInstance().onPayResult(productId);
	}
}
