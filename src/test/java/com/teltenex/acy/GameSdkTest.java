/*
 * Tests GameSdk, the Unity-facing activity, against the BzSDK stubs under Robolectric. launch
 * clears GameSdk's static session fields and BzSDK's listener, then starts a new activity. idle
 * runs the work posted to the main looper. Messages meant for the game are checked in the Unity
 * log tag, and the calls the stubs receive in the BzSDK tag. Results the SDK would send are played
 * by calling the listener that GameSdk registered.
 */
package com.teltenex.acy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.IBzSDKListener;
import com.bzsuper.sdk.verify.UToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

	/**
	 * The order JSON gives orderid o1 and extension ext, which the pay log is expected to repeat.
	 */
	private static final String ORDER = "{\"orderid\":\"o1\",\"extension\":\"ext\"}";

	private ActivityController<GameSdk> controller;
	private GameSdk activity;

	@Before
	public void launch() {
		// These fields are static and outlive a test. Clearing them lets checks such as a null
		// rolename hold, and a null listener proves that launch registers its own.
		GameSdk.uid = GameSdk.token = GameSdk.roleid = GameSdk.rolename = null;
		GameSdk.serverid = GameSdk.servername = GameSdk.level = null;
		BzSDK.getInstance().setSDKListener(null);
		controller = Robolectric.buildActivity(GameSdk.class).setup();
		activity = controller.get();
		// BzSDK.runOnMainThread posts to the main looper, so work only runs once it is idled.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** All that the given tag logged, a line a message. */
	private static String log(String tag) {
		StringBuilder text = new StringBuilder();
		// ShadowLog keeps every Log call of the test, so this shows all that GameSdk or the stubs
		// logged under the tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	private static IBzSDKListener listener() {
		return BzSDK.getInstance().getSDKListener();
	}

	@Test
	public void launchRegistersAndInitsAndBackKeyLeavesGameOpen() {
		assertNotNull(listener());
		// The BzSDK stub's init keeps this activity, so BzUser.exit can later finish it.
		assertSame(activity, BzSDK.getInstance().getContext());
		// A full back press, down then up, must leave the game running.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void initAndChannelReachTheGame() {
		GameSdk.initSDK();
		GameSdk.GetChannel();
		idle();
		assertTrue(log("Unity").contains("SDK.onInitSucc()"));
		assertTrue(log("Unity").contains("SDK.RecvChannel({\"channel\":\"BZ\"})"));
	}

	@Test
	public void loginSendsUidAndTokenOfThatSignIn() {
		GameSdk.login();
		idle();
		String uid = GameSdk.uid;
		assertNotNull(GameSdk.token);
		assertTrue(log("Unity").contains(
				"SDK.onLoginSucc({\"uid\":\"" + uid + "\",\"token\":\"" + GameSdk.token + "\"})"));
		GameSdk.login();
		idle();
		assertNotEquals(uid, GameSdk.uid);

		ShadowLog.clear();
		// Unlike the one BzUser builds, this UToken has false as its first argument; it must
		// neither reach the game as a login nor replace the uid.
		listener().onAuthResult(new UToken(false, "x", "y"));
		idle();
		assertFalse(log("Unity").contains("onLoginSucc"));
		assertNotEquals("x", GameSdk.uid);
	}

	@Test
	public void roleReportsCarryTheirTypeAndRole() {
		GameSdk.submitRoleData("7", "S7", "r1", "Hero", "12", 0);
		GameSdk.creatRole("7", "S7", "r1", "Hero", "1", "0");
		GameSdk.UpLevelSubmitRoleData("7", "S7", "r1", "Hero", "0", 0, "13");
		idle();
		String sent = log("BzSDK");
		// Expected report types: submitRoleData 3, creatRole 2, UpLevelSubmitRoleData 4. The level
		// comes from the fifth argument for the first two and from the last for the level-up.
		assertTrue(sent.contains("submitExtraData type=3 server=7 S7 role=r1 Hero level=12"));
		assertTrue(sent.contains("submitExtraData type=2 server=7 S7 role=r1 Hero level=1"));
		assertTrue(sent.contains("submitExtraData type=4 server=7 S7 role=r1 Hero level=13"));
	}

	@Test
	public void roleReportsWithoutNameOrNumericZoneReportNothing() {
		GameSdk.submitRoleData("7", "S7", "r1", "", "12", 0);
		GameSdk.creatRole("7", "S7", "r1", "", "1", "0");
		GameSdk.UpLevelSubmitRoleData("7", "S7", "r1", null, "0", 0, "13");
		idle();
		assertEquals(null, GameSdk.rolename);
		// The BzSDK stub's report keeps the server id as an int, and a non-numeric zone must send
		// no report, though the role name is still kept.
		GameSdk.submitRoleData("zone", "S7", "r1", "Hero", "12", 0);
		GameSdk.creatRole("zone", "S7", "r1", "Hero", "1", "0");
		GameSdk.UpLevelSubmitRoleData("zone", "S7", "r1", "Hero", "0", 0, "13");
		idle();
		assertFalse(log("BzSDK").contains("submitExtraData"));
		assertEquals("Hero", GameSdk.rolename);
	}

	@Test
	public void payHandsTheOrderToTheSdkAndShowsItUnpaid() {
		GameSdk.submitRoleData("7", "S7", "r1", "Hero", "12", 0);
		GameSdk.pay("acc", ORDER, "650", "cb", "g1", "info", "e");
		idle();
		assertTrue(log("BzSDK").contains(
				"pay order=o1 price=6 coins=6 product=钻石 60钻石 role=r1 Hero level=12 server=7 S7 extension=ext"));
		// This is the toast expected after BzPay's stub answers result 11.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payWithBadAmountOrNoRoleStartsNothing() {
		// Neither a pay before any role data nor a non-numeric amount may reach BzPay.
		GameSdk.pay("acc", ORDER, "650", "cb", "g1", "info", "e");
		idle();
		GameSdk.submitRoleData("7", "S7", "r1", "Hero", "12", 0);
		GameSdk.pay("acc", ORDER, "six", "cb", "g1", "info", "e");
		idle();
		assertFalse(log("BzSDK").contains("pay order"));
	}

	@Test
	public void exitFinishesTheActivity() {
		GameSdk.exitSDK();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sdkResultsReachTheGame() {
		// Result 10 is expected to show the success toast. The logout result and onLogout together
		// must log analytics logout and tell the game onLogoutSucc, and an account switch must
		// give onChangeSucc.
		listener().onResult(10, "paid");
		idle();
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		listener().onResult(8, "logout");
		listener().onLogout();
		listener().onSwitchAccount("account");
		idle();
		assertTrue(log("BzSDK").contains("analytics logout"));
		assertTrue(log("Unity").contains("SDK.onLogoutSucc()"));
		assertTrue(log("Unity").contains("SDK.onChangeSucc()"));
	}

	@Test
	public void activityEventsReachTheSdk() {
		// Clearing first keeps launch's own onResume from satisfying the check below.
		ShadowLog.clear();
		activity.onActivityResult(1, 2, null);
		// Each lifecycle step on the controller must be forwarded to BzSDK, which logs it under
		// its tag.
		controller.newIntent(new Intent("next")).pause().stop().restart().resume().pause().stop().destroy();
		idle();
		String sdk = log("BzSDK");
		for (String event : new String[] { "onActivityResult 1 2", "onNewIntent", "onPause", "onStop", "onRestart",
				"onResume", "onDestroy" }) {
			assertTrue(event, sdk.contains(event));
		}
	}
}
