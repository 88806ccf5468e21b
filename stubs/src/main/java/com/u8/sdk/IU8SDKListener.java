/*
 * Stand-in for the U8 channel SDK's listener: the calls the SDK answers the game through.
 */
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

public interface IU8SDKListener {

	void onResult(int code, String msg);

	void onInitResult(InitResult result);

	void onLogout();

	void onLoginResult(String data);

	void onSwitchAccount();

	void onSwitchAccount(String data);

	void onPayResult(PayResult result);

	void onAuthResult(UToken token);
}
