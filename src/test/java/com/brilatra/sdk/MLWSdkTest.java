/*
 * Tests SdkImpl through the MLWSdk facade under Robolectric. setUp puts in a new SdkImpl singleton
 * and registers a Recorder, which turns each outcome into a short string in heard, so each test
 * can compare the exact outcomes and their order. The login helper runs initSdk and login, then
 * empties heard. Private state is read by reflection: userData() reaches SdkImpl's UserData, and
 * field() reads fields that have no getter. The last test checks UserData's own rules without
 * calling the SDK.
 */
package com.brilatra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.brilatra.sdk.event.SDKEventReceiver;
import com.brilatra.sdk.impl.UserData;
import com.brilatra.sdk.open.SDKParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MLWSdkTest {

	private final MLWSdk sdk = MLWSdk.defaultSdk();
	/**
	 * Each test compares the whole list, so an extra, missing or reordered outcome fails it.
	 */
	private final List<String> heard = new ArrayList<String>();
	private Activity activity;

	/** Writes down each outcome it hears. */
	private class Recorder extends SDKEventReceiver {
		@Override
		public void onInitSucc() {
			heard.add("init");
		}

		@Override
		public void onLoginSucc(String sid) {
			heard.add("login " + sid);
		}

		@Override
		public void onPayFailed(String orderId, double amountInCents) {
			heard.add("payFailed " + orderId + " " + amountInCents);
		}

		@Override
		public void onLogoutSucc() {
			heard.add("logout");
		}

		@Override
		public void onExit() {
			heard.add("exit");
		}

		@Override
		public void onPermissionResult(boolean granted) {
			heard.add("permission " + granted);
		}

		@Override
		public void onFailed(String reason) {
			heard.add("failed " + reason);
		}
	}

	@Before
	public void setUp() throws Exception {
		// each test starts on a new SdkImpl
		Field instance = SdkImpl.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The field is static, so the target is null. Clearing it makes the next getInstance build
		// an SdkImpl with no receivers, no init and an empty UserData, so nothing carries over
		// from an earlier test.
		instance.set(null, null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Registered after the reset, so the Recorder is the new SdkImpl's only receiver.
		sdk.registerSDKEventReceiver(new Recorder());
	}

	/**
	 * The arguments are key, value pairs. With an odd count, the last key reads past the array:
	 * params("a", "1", "b") reaches index 3 and throws.
	 */
	private static SDKParams params(String... keysAndValues) {
		SDKParams params = new SDKParams();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return params;
	}

	/**
	 * Reads a private field declared on the given type, used for values such as channel and roleId
	 * that UserData offers no getter for.
	 */
	private static Object field(Object target, Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	private static UserData userData() throws Exception {
		return (UserData) field(SdkImpl.getInstance(), SdkImpl.class, "userData");
	}

	/**
	 * Clearing heard after init and login leaves each test only the outcomes of its own calls.
	 */
	private void login(String loginType) {
		sdk.initSdk(activity, params("channel", "c1"));
		sdk.login(activity, params("account", "a1", "password", "pw", "loginType", loginType, "nickname", "Nick"));
		heard.clear();
	}

	private String userCenterText() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog must still be showing, not only have been built.
		assertTrue(dialog.isShowing());
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void outcomesReachRegisteredReceiversOnly() {
		List<String> other = new ArrayList<String>();
		SDKEventReceiver second = new SDKEventReceiver() {
			@Override
			public void onInitSucc() {
				other.add("init");
			}
		};
		sdk.registerSDKEventReceiver(second);
		// An empty bundle makes channel null, which initSdk stores without a check.
		sdk.initSdk(activity, params());
		// After this, only the Recorder hears the second init, so other ends with a single entry.
		sdk.unregisterSDKEventReceiver(second);
		sdk.initSdk(activity, params());
		assertEquals(Arrays.asList("init", "init"), heard);
		assertEquals(Arrays.asList("init"), other);
	}

	@Test
	public void initSdkKeepsTheChannelAndAllowsLogin() throws Exception {
		sdk.initSdk(activity, params("channel", "c1"));
		assertEquals("c1", field(userData(), UserData.class, "channel"));
		sdk.login(activity, params("account", "a1"));
		assertEquals("init", heard.get(0));
		assertTrue(heard.get(1).startsWith("login "));
	}

	@Test
	public void loginFillsUserDataUnderNewIds() throws Exception {
		login("mobile");
		UserData user = userData();
		String userId = user.getUserId();
		String sessionId = user.getSessionId();
		assertEquals("a1", user.getAccountOrId());
		assertEquals("pw", user.getPassword());
		assertEquals("mobile", user.getLoginType());
		assertEquals("Nick", user.getNickname());
		assertTrue(user.isLoggedIn());
		// A second login without logout is allowed; each login draws fresh UUIDs, so both ids must
		// differ from the first ones.
		sdk.login(activity, params("account", "a1"));
		assertEquals(Arrays.asList("login " + user.getSessionId()), heard);
		assertNotEquals(sessionId, user.getSessionId());
		assertNotEquals(userId, user.getUserId());
	}

	@Test
	public void submitRoleDataFillsUserData() throws Exception {
		login("mobile");
		sdk.submitRoleData(activity, params("serverId", "s1", "roleId", "r1", "roleName", "Hero"));
		UserData user = userData();
		assertEquals("s1", user.getServerId());
		assertEquals("r1", field(user, UserData.class, "roleId"));
		assertEquals("Hero", user.getRoleName());
	}

	@Test
	public void payAnswersUnpaidInWholeCents() throws Exception {
		login("mobile");
		long before = System.currentTimeMillis();
		// 0.29 is expected back as exactly 29.0 cents, though 0.29 * 100 in double arithmetic
		// gives 28.999999999999996.
		sdk.pay(activity, params("orderId", "o1", "productName", "Gems", "amount", "0.29"));
		UserData user = userData();
		assertEquals("Gems", user.getProductName());
		assertEquals(0.29, user.getAmount(), 0);
		// The timestamp comes from System.currentTimeMillis during pay, so it cannot be earlier
		// than before.
		assertTrue(user.getTimestamp() >= before);
		assertEquals(Arrays.asList("payFailed o1 29.0"), heard);
	}

	@Test
	public void logoutEndsTheSession() throws Exception {
		login("mobile");
		sdk.logout(activity, params());
		assertFalse(userData().isLoggedIn());
		assertEquals(Arrays.asList("logout"), heard);
	}

	@Test
	public void exitFinishesTheActivity() {
		// No init or login is needed, since exit has no order check.
		sdk.exit(activity, params());
		assertTrue(activity.isFinishing());
		assertEquals(Arrays.asList("exit"), heard);
	}

	@Test
	public void userCenterShowsTheLoginUserIdNicknameServerAndRole() throws Exception {
		login("mobile");
		sdk.submitRoleData(activity, params("serverId", "s1", "roleId", "r1", "roleName", "Hero"));
		sdk.showUserCenter(activity);
		// With loginType mobile, the user line shows the account a1.
		assertEquals("User: a1\nNickname: Nick\nServer: s1\nRole: Hero", userCenterText());
		// After a trusteeship login, the user line is expected to show the generated userId
		// instead of the account.
		login("trusteeship");
		sdk.showUserCenter(activity);
		assertTrue(userCenterText().startsWith("User: " + userData().getUserId() + "\n"));
	}

	@Test
	public void permissionIsAskedAndAnsweredUnderTheSdksCode() {
		sdk.requestSDKPermission(activity);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		String[] phone = { Manifest.permission.READ_PHONE_STATE };
		assertEquals(Arrays.asList(phone), Arrays.asList(request.requestedPermissions));
		// The request code is taken from the recorded request, so it matches SdkImpl's private
		// code. The call with code + 1 at the end must be ignored, leaving exactly two outcomes.
		sdk.onRequestPermissionResult(activity, request.requestCode, phone,
				new int[] { PackageManager.PERMISSION_GRANTED });
		sdk.onRequestPermissionResult(activity, request.requestCode, phone,
				new int[] { PackageManager.PERMISSION_DENIED });
		sdk.onRequestPermissionResult(activity, request.requestCode + 1, phone,
				new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals(Arrays.asList("permission true", "permission false"), heard);
	}

	@Test
	public void callsOutOfOrderChangeNothingAndFail() throws Exception {
		// Login before initSdk must fail and leave the session signed out.
		sdk.login(activity, params("account", "a1"));
		assertFalse(userData().isLoggedIn());
		sdk.initSdk(activity, params());
		heard.clear();
		sdk.submitRoleData(activity, params("serverId", "s1"));
		sdk.pay(activity, params("orderId", "o1", "amount", "1"));
		sdk.logout(activity, params());
		sdk.showUserCenter(activity);
		// There is one failure for each of the four calls. The nulls below show that role data and
		// the order were not stored and that no dialog appeared.
		assertEquals(4, heard.size());
		for (String outcome : heard) {
			assertTrue(outcome, outcome.startsWith("failed "));
		}
		assertNull(userData().getServerId());
		assertNull(userData().getOrderId());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void userDataDerivesItsRules() {
		UserData user = new UserData();
		// These are the expected rules: loginType defaults to mobile, and an empty value is kept
		// as it is.
		assertEquals("mobile", user.getLoginType());
		user.setLoginType("");
		assertEquals("", user.getLoginType());

		// Masking alone sets only the displayed text; isPasswordMasked is expected to turn true
		// only once a password is set.
		user.setPasswordMasked(true);
		assertEquals("********", user.getDisplayPassword());
		assertFalse(user.isPasswordMasked());
		user.setPassword("pw");
		assertTrue(user.isPasswordMasked());

		// The login user id is the userId until an account is set, then the account, except under
		// the trusteeship login type. A server id does not change it.
		user.setUserId("u1");
		assertEquals("u1", user.getLoginUserId());
		user.setServerId("s1");
		assertEquals("u1", user.getLoginUserId());
		user.setAccount("a1");
		assertEquals("a1", user.getLoginUserId());
		user.setLoginType("trusteeship");
		assertEquals("u1", user.getLoginUserId());

		user.setAmount(0.29);
		assertEquals(29.0, user.getAmountInCents(), 0);
	}
}
