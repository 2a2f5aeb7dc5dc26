/*
 * The SDK behind the MLWSdk facade. It keeps the registered receivers, one UserData for the user
 * session and whether initSdk has run, and it checks the call order that MLWSdk leaves alone: login
 * needs initSdk, and role data, payment, logout and the user center need a login. A call out of
 * order changes nothing and reports onFailed. There is no sign-in server or payment service here:
 * login signs the account in at once with new ids, and pay answers unpaid.
 */
package com.brilatra.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.util.Log;

import com.brilatra.sdk.event.SDKEventReceiver;
import com.brilatra.sdk.impl.UserData;
import com.brilatra.sdk.open.SDKParams;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkImpl {

	private static final String TAG = "MLWSdk";
	/**
	 * Request code of requestSDKPermission; results under any other code are not the SDK's.
	 */
	private static final int PERMISSION_REQUEST_CODE = 0x4d4c;

	private static SdkImpl instance;

	private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<SDKEventReceiver>();
	private final UserData userData = new UserData();
	private boolean initialized = false;

	public static synchronized SdkImpl getInstance() {
		if (instance == null) {
			instance = new SdkImpl();
		}
		return instance;
	}

	private SdkImpl() {
	}

	public void registerSDKEventReceiver(SDKEventReceiver sdkEventReceiver) {
		receivers.add(sdkEventReceiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver sdkEventReceiver) {
		receivers.remove(sdkEventReceiver);
	}

	public void initSdk(Activity activity, SDKParams params) {
		userData.setChannel(params.get("channel"));
		initialized = true;
		for (SDKEventReceiver receiver : receivers) {
			receiver.onInitSucc();
		}
	}

	public void login(Activity activity, SDKParams params) {
		if (!initialized) {
			fail("login before initSdk");
			return;
		}
		userData.setAccount(params.get("account"));
		userData.setPassword(params.get("password"));
		userData.setLoginType(params.get("loginType"));
		userData.setNickname(params.get("nickname"));
		// No sign-in server here: the account is signed in at once under new ids.
		userData.setUserId(UUID.randomUUID().toString());
		userData.setSessionId(UUID.randomUUID().toString());
		userData.setLoggedIn(true);
		for (SDKEventReceiver receiver : receivers) {
			receiver.onLoginSucc(userData.getSessionId());
		}
	}

	public void pay(Activity activity, SDKParams params) {
		if (!loggedIn("pay")) {
			return;
		}
		userData.setOrderId(params.get("orderId"));
		userData.setProductName(params.get("productName"));
		userData.setAmount(Double.parseDouble(params.get("amount")));
		userData.setTimestamp(System.currentTimeMillis());
		// No payment service here: the order stays unpaid.
		for (SDKEventReceiver receiver : receivers) {
			receiver.onPayFailed(userData.getOrderId(), userData.getAmountInCents());
		}
	}

	public void submitRoleData(Activity activity, SDKParams params) {
		if (!loggedIn("submitRoleData")) {
			return;
		}
		userData.setServerId(params.get("serverId"));
		userData.setRoleId(params.get("roleId"));
		userData.setRoleName(params.get("roleName"));
	}

	public void logout(Activity activity, SDKParams params) {
		if (!loggedIn("logout")) {
			return;
		}
		userData.setLoggedIn(false);
		for (SDKEventReceiver receiver : receivers) {
			receiver.onLogoutSucc();
		}
	}

	public void exit(Activity activity, SDKParams params) {
		activity.finish();
		for (SDKEventReceiver receiver : receivers) {
			receiver.onExit();
		}
	}

	public void showUserCenter(Activity activity) {
		if (!loggedIn("showUserCenter")) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle("User Center")
				.setMessage("User: " + userData.getLoginUserId() + "\nNickname: " + userData.getNickname()
						+ "\nServer: " + userData.getServerId() + "\nRole: " + userData.getRoleName())
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	public void requestSDKPermission(Activity activity) {
		activity.requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE },
				PERMISSION_REQUEST_CODE);
	}

	public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions,
			int[] grantResults) {
		if (requestCode != PERMISSION_REQUEST_CODE) {
			return;
		}
		boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
		for (SDKEventReceiver receiver : receivers) {
			receiver.onPermissionResult(granted);
		}
	}

	/**
	 * Whether a session is logged in; if not, reports that call came before login.
	 */
	private boolean loggedIn(String call) {
		if (!userData.isLoggedIn()) {
			fail(call + " before login");
		}
		return userData.isLoggedIn();
	}

	private void fail(String reason) {
		Log.i(TAG, "failed: " + reason);
		for (SDKEventReceiver receiver : receivers) {
			receiver.onFailed(reason);
		}
	}
}
