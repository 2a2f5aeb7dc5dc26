/*
 * A game's activity driving MLWSdk under Robolectric, printing each outcome.
 * Run with: mvn -q test -Dtest=MLWSdkExample
 */
package com.brilatra.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brilatra.sdk.event.SDKEventReceiver;
import com.brilatra.sdk.open.SDKParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MLWSdkExample {

	@Test
	public void play() {
		// setup() takes the activity through creation to resumed, so the dialog that
		// showUserCenter builds has a running activity to attach to.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MLWSdk sdk = MLWSdk.defaultSdk();
		// Only the outcomes this run prints are overridden; onPermissionResult keeps its empty
		// default, as no permission is asked for here.
		sdk.registerSDKEventReceiver(new SDKEventReceiver() {
			@Override
			public void onInitSucc() {
				System.out.println("onInitSucc");
			}

			@Override
			public void onLoginSucc(String sid) {
				System.out.println("onLoginSucc " + sid);
			}

			@Override
			public void onPayFailed(String orderId, double amountInCents) {
				System.out.println("onPayFailed " + orderId + " " + amountInCents);
			}

			@Override
			public void onLogoutSucc() {
				System.out.println("onLogoutSucc");
			}

			@Override
			public void onExit() {
				System.out.println("onExit");
			}

			@Override
			public void onFailed(String reason) {
				System.out.println("onFailed " + reason);
			}
		});

		// One SDKParams is reused and only grows: each call reads just its own keys, so the
		// entries left from earlier calls do not affect it.
		SDKParams params = new SDKParams();
		params.put("channel", "demo");
		sdk.initSdk(activity, params);
		params.put("account", "player1");
		params.put("password", "secret");
		params.put("nickname", "Player One");
		// This works only because initSdk ran first; before it, SdkImpl reports onFailed and the
		// account stays signed out.
		sdk.login(activity, params);
		params.put("serverId", "s1");
		params.put("roleId", "r1");
		params.put("roleName", "Hero");
		sdk.submitRoleData(activity, params);
		params.put("orderId", "order-1");
		params.put("productName", "60 gems");
		// The amount is in whole currency units; pay reports it back in cents through onPayFailed,
		// since SdkImpl has no payment service.
		params.put("amount", "0.99");
		sdk.pay(activity, params);
		sdk.showUserCenter(activity);
		// The latest dialog is the one showUserCenter just showed; its message lists user,
		// nickname, server and role.
		System.out.println("User center:\n" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// logout still needs the login above, while exit has no order check and finishes the
		// activity.
		sdk.logout(activity, params);
		sdk.exit(activity, params);
	}
}
