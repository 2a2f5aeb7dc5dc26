/*
 * Stand-in for the BzSDK channel SDK's core, which is not rebuilt here: it keeps the activity that
 * init got and the game's listener, posts work to the main looper, and logs the activity events it
 * is handed.
 */
package com.bzsuper.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class BzSDK {

	private static final String TAG = "BzSDK";
	private static final BzSDK instance = new BzSDK();

	private IBzSDKListener listener;
	private Activity context;

	public static BzSDK getInstance() {
		return instance;
	}

	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void setSDKListener(IBzSDKListener listener) {
		this.listener = listener;
	}

	/**
	 * The listener that the SDK's own screens (logout, account switch, results) report to.
	 */
	public IBzSDKListener getSDKListener() {
		return listener;
	}

	public void init(Activity context) {
		Log.i(TAG, "init " + context.getClass().getSimpleName());
		this.context = context;
	}

	public Activity getContext() {
		return context;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}

	public void onRestart() {
		Log.i(TAG, "onRestart");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onStop() {
		Log.i(TAG, "onStop");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}
}
