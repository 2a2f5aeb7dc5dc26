/*
 * Stand-in for the BzSDK channel SDK's billing plug-in, which is not rebuilt here: it logs the order
 * it got and answers unpaid (result 11).
 */
package com.bzsuper.sdk.plugin;

import android.util.Log;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;

public class BzPay {

	private static final String TAG = "BzSDK";
	private static final BzPay instance = new BzPay();

	public static BzPay getInstance() {
		return instance;
	}

	public void pay(PayParams params) {
		Log.i(TAG, "pay order=" + params.getOrderID() + " price=" + params.getPrice() + " coins="
				+ params.getCoinNum() + " product=" + params.getProductName() + " " + params.getProductDesc()
				+ " role=" + params.getRoleId() + " " + params.getRoleName() + " level=" + params.getRoleLevel()
				+ " server=" + params.getServerId() + " " + params.getServerName() + " extension="
				+ params.getExtension());
		BzSDK.getInstance().getSDKListener().onResult(11, "unpaid");
	}
}
