/*
 * Stand-in for the U8 channel SDK's tools: the SIM's operator, by the rule in MyGame.getSimType.
 */
package com.u8.sdk.extra;

import android.app.Activity;

public class Tools {

	public static int GetOperators(Activity activity) {
		return MyGame.getSimType(activity);
	}
}
