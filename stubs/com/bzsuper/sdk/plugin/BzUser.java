/*
 * Stand-in for the BzSDK channel SDK's user plug-in, which is not rebuilt here: login signs a player
 * in at once with a new uid and token, role data is logged, and "exit" is its one optional part.
 */
package com.bzsuper.sdk.plugin;

import android.util.Log;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.UserExtraData;
import com.bzsuper.sdk.verify.UToken;

import java.util.UUID;

public class BzUser {

	private static final String TAG = "BzSDK";
	private static final BzUser instance = new BzUser();

	public static BzUser getInstance() {
		return instance;
	}

	public void login() {
		BzSDK.getInstance().getSDKListener().onAuthResult(
				new UToken(true, UUID.randomUUID().toString(), UUID.randomUUID().toString()));
	}

	public void submitExtraData(UserExtraData data) {
		Log.i(TAG, "submitExtraData type=" + data.getDataType() + " server=" + data.getServerID() + " "
				+ data.getServerName() + " role=" + data.getRoleID() + " " + data.getRoleName() + " level="
				+ data.getRoleLevel());
	}

	public boolean isSupport(String name) {
		return "exit".equals(name);
	}

	public void exit() {
		Log.i(TAG, "exit");
		BzSDK.getInstance().getContext().finish();
	}
}
