/*
 * Stand-in for the U8 channel SDK's WeChat pay plugin: pay calls answer through the listener.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.U8SDK;

public class U8Wechat {

	private static U8Wechat instance;

	public static U8Wechat getInstance() {
		if (instance == null) {
			instance = new U8Wechat();
		}
		return instance;
	}

	public void pay(String appid, String channel, String paycode, String productId) {
		U8SDK.getInstance().onPayResult(productId);
	}
}
