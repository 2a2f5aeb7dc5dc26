/*
 * Stand-in for Unity's player: the engine is not rebuilt here, so a message to the game is only
 * logged, to show what reaches it.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
