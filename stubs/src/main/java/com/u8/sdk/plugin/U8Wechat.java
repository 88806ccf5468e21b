/*
 * Stand-in for the U8 channel SDK's WeChat pay plugin: pay calls answer through the listener.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.U8SDK;

public class U8Wechat {

	private static final U8Wechat instance = new U8Wechat();

	public static U8Wechat getInstance() {
		return instance;
	}

	public void pay(String appid, String channel, String paycode, String productId) {
		U8SDK.getInstance().onPayResult(productId);
	}
}
