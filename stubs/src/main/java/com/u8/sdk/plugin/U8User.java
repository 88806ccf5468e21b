/*
 * Stand-in for the U8 channel SDK's sign-in plugin. No sign-in service is here: it supports
 * nothing, login is refused, and exit hands on to the listener's logout.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.U8SDK;

public class U8User {

	private static final U8User instance = new U8User();

	public static U8User getInstance() {
		return instance;
	}

	public boolean isSupport(String method) {
		return false;
	}

	public void login() {
		U8SDK.getInstance().onResult(5, "login failed");
	}

	public void exit() {
		U8SDK.getInstance().onLogout();
	}
}
