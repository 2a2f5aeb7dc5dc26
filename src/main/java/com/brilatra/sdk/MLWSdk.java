/*
 * Exposes one eagerly created facade whose every method forwards its arguments unchanged to
 * SdkImpl.getInstance(), so callers reach the SDK only through defaultSdk(). Each game-facing call
 * takes the current Activity and, where needed, an SDKParams bundle, and event receivers are
 * registered and removed through the same path. This class checks no call order or state itself.
 * The permission pair lets an activity start the SDK's permission request and later hand back the
 * system's result.
 */
package com.brilatra.sdk;

import android.app.Activity;

import com.brilatra.sdk.event.SDKEventReceiver;
import com.brilatra.sdk.open.SDKParams;

public class MLWSdk {

	/**
	 * Get the shared instance of the SDK.
	 */
	public static final MLWSdk defaultSdk() {
		// Returns the same object on every call, and it is never null here because class
		// initialization sets the field below before any static method can run.
		return instance;
	}
	/**
	 * Created during class initialization, which the JVM performs once and thread-safely, so no
	 * lazy locking is needed.
	 */
	private static final MLWSdk instance = new MLWSdk();
		
	/**
	 * Private so that defaultSdk() remains the only way to obtain an instance.
	 */
	private MLWSdk() {
	}

	/**
	 * Register the receiver to listen the event for SDK
	 */
	public void registerSDKEventReceiver(SDKEventReceiver sdkEventReceiver) {
		SdkImpl.getInstance().registerSDKEventReceiver(sdkEventReceiver);
	}
	
	/**
	 * Unregister the receiver for SDK 
	 */
	public void unregisterSDKEventReceiver(SDKEventReceiver sdkEventReceiver) {
		SdkImpl.getInstance().unregisterSDKEventReceiver(sdkEventReceiver);
	}
	
	/**
	* Init the SDK.
	*/
	public void initSdk(Activity activity, SDKParams params) {
		SdkImpl.getInstance().initSdk(activity, params);
	}
	 
	/**
	 * Log the game in.
	 */
	public void login(Activity activity, SDKParams params) {
		SdkImpl.getInstance().login(activity, params);
	}
	
	/**
	 * Start a payment.
	 */
	public void pay(Activity activity, SDKParams params) {
		SdkImpl.getInstance().pay(activity, params);
	}
	/**
	 * Submit role data.
	 */
	public void submitRoleData(Activity activity, SDKParams params) {
		SdkImpl.getInstance().submitRoleData(activity, params);
	}
	
	/**
	 * Logout for Account
	 */
	public void logout(Activity activity, SDKParams params) {
		SdkImpl.getInstance().logout(activity, params);
	}
	
	/**
	 * Exit through the SDK.
	 */
	public void exit(Activity activity, SDKParams params) {
		SdkImpl.getInstance().exit(activity, params);
	}
	
	/**
	 * Show the user center.
	 */
	public void showUserCenter(Activity activity) {
		SdkImpl.getInstance().showUserCenter(activity);
	}
	
	/**
	 * Request permissions for SDK. 
	 */
	public void requestSDKPermission(Activity activity) {
		SdkImpl.getInstance().requestSDKPermission(activity);
	}
	
	/**
	 * Callback for SDK Permissions.
	 */
	public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions,
			int[] grantResults) {
		// The two arrays are forwarded as the system delivered them, with each grant result at the
		// same index as its permission.
		SdkImpl.getInstance().onRequestPermissionResult(activity, requestCode, permissions, grantResults);
	}
}
