/*
 * Stand-in for the cocos2d-x Lua-Java bridge. Lua is not rebuilt: each call writes one log line
 * with the handle (and value), so a run shows what Lua would receive.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	public static final String TAG = "Cocos2dxLuaJavaBridge";

	/**
	 * Only logs and returns 0 in this stub, unlike cocos2d-x, where both bridge methods are native
	 * calls into the Lua engine.
	 */
	public static int callLuaFunctionWithString(int handle, String value) {
		Log.i(TAG, "call " + handle + " " + value);
		return 0;
	}

	public static int releaseLuaFunction(int handle) {
		Log.i(TAG, "release " + handle);
		return 0;
	}
}
