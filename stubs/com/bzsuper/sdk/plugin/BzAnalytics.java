/*
 * Stand-in for the BzSDK channel SDK's analytics plug-in, which is not rebuilt here: it logs.
 */
package com.bzsuper.sdk.plugin;

import android.util.Log;

public class BzAnalytics {

	private static final BzAnalytics instance = new BzAnalytics();

	public static BzAnalytics getInstance() {
		return instance;
	}

	public void logout() {
		Log.i("BzSDK", "analytics logout");
	}
}
