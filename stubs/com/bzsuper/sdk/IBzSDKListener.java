/*
 * Stand-in for the BzSDK channel SDK's listener: the results that the SDK hands to the game.
 */
package com.bzsuper.sdk;

import com.bzsuper.sdk.verify.UToken;

public interface IBzSDKListener {

	void onAuthResult(UToken authResult);

	void onInitResult(InitResult initResult);

	void onLoginResult(String result);

	void onLogout();

	void onPayResult(PayResult payResult);

	void onResult(int type, String msg);

	void onSwitchAccount();

	void onSwitchAccount(String accountInfo);
}
