/*
 * Starts the game: launches GameSdk under Robolectric and plays the Unity scripts' part once each,
 * printing the log. Run with: mvn -q test -Dtest=GameExample
 */
package com.teltenex.acy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(GameSdk.class).setup();
		idle();
		GameSdk.initSDK();
		GameSdk.GetChannel();
		idle();
		GameSdk.login();
		idle();
		GameSdk.creatRole("1", "Server 1", "1001", "Hero", "1", "0");
		GameSdk.submitRoleData("1", "Server 1", "1001", "Hero", "1", 0);
		GameSdk.UpLevelSubmitRoleData("1", "Server 1", "1001", "Hero", "0", 0, "2");
		idle();
		GameSdk.pay("acc", "{\"orderid\":\"order-1\",\"extension\":\"ext\"}", "600", "", "1", "", "");
		idle();
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		GameSdk.exitSDK();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
