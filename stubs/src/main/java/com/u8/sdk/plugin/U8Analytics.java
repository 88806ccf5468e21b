/*
 * Stand-in for the U8 channel SDK's analytics plugin: a report is one log line.
 */
package com.u8.sdk.plugin;

import android.util.Log;

public class U8Analytics {

	private static final U8Analytics instance = new U8Analytics();

	public static U8Analytics getInstance() {
		return instance;
	}

	public void buy(String item, int count, double price) {
		Log.i("u8sdk->U8Analytics", "buy " + item + " " + count + " " + price);
	}
}
