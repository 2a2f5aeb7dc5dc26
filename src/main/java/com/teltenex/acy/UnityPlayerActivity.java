/*
 * Extends the Unity player activity, only logging two messages after the normal creation and
 * ignoring the back key so it never closes the game.
 */
package com.teltenex.acy;

import android.os.Bundle;
import android.util.Log;

public class UnityPlayerActivity extends com.unity3d.player.UnityPlayerActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("GameSdk", "AoneSdkProxy init begin");
		Log.i("GameSdk", "AoneSdkProxy init end");
    }
	
	@Override
	public void onBackPressed(){
		// Back navigation is disabled
    }
	@Override
	protected void onDestroy(){
		super.onDestroy();	
	}
}
