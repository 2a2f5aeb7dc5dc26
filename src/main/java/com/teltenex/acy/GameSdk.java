/*
 * Connects a Unity game to the BzSDK channel SDK. Its static entry points post their work to the
 * main thread to drive login, payment, exit and role reporting. Results come back through the SDK
 * listener registered in onCreate and are relayed to the game with UnitySendMessage. Role details
 * given to submitRoleData are cached in static fields that pay later reads, so a role must be
 * submitted before paying. Lifecycle and intent events go to the Unity base class first, then to
 * BzSDK.
 */
package com.teltenex.acy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.IBzSDKListener;
import com.bzsuper.sdk.InitResult;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.PayResult;
import com.bzsuper.sdk.UserExtraData;
import com.bzsuper.sdk.plugin.BzAnalytics;
import com.bzsuper.sdk.plugin.BzPay;
import com.bzsuper.sdk.plugin.BzUser;
import com.bzsuper.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSdk extends UnityPlayerActivity {
	/**
	 * Name of the Unity game object whose methods (onInitSucc, onLoginSucc, RecvChannel and the
	 * rest) receive every message sent by this class.
	 */
	private static final String CALLBACK_FUNCTION = "SDK";
	private static final String TAG = "BTSDK";
	/**
	 * uid and token are set from a successful auth result in onCreate's listener and stay null
	 * until then.
	 */
	public static String token;
	public static String uid;
	public static String result;
	public static String orderid;
	public static String amount;
	/**
	 * serverid, servername, roleid, rolename and level are written by submitRoleData (level also by
	 * UpLevelSubmitRoleData) and read by pay; before that call they are null.
	 */
	public static String serverid;
	public static String servername;
	public static String roleid;
	public static String rolename;
	public static String level;

	// 登入
	public static void login() {
		// The outcome of this login does not come back from this call but later, through
		// onAuthResult in the listener set up in onCreate.
		BzSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					Log.i(TAG, "调用登陆函数");
					BzUser.getInstance().login();
				} catch (Throwable e) {
					e.printStackTrace();
				}

			}
		});
	}
	//获取渠道
	public static void GetChannel() {
		BzSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				Log.i(TAG, "获取json中记录的渠道");
				try {
					JSONObject channeljs = new JSONObject();
					// The channel tag is a constant, so the game always receives {"channel":"BZ"}.
					channeljs.put("channel", "BZ");
					UnityPlayer.UnitySendMessage(CALLBACK_FUNCTION,
							"RecvChannel", channeljs.toString());
				} catch (JSONException e) {
					e.printStackTrace();

				} catch (Throwable e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	// 登出
	public static void logout() {
		BzSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.i(TAG, "调用登出函数");
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void initSDK() {
		Log.i("Unity", "initSDK");
		// Reports success to the game at once; the actual BzSDK.init call happens in onCreate,
		// apart from this method.
		UnityPlayer.UnitySendMessage(CALLBACK_FUNCTION, "onInitSucc", "");
	}

	// 支付
	public static void pay(final String accountId, final String cpOrderID,
			final String amount, final String callbackInfo,
			final String goodsId, final String goodsInfo,
			final String extension) {
		BzSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					// amount is divided by 100 with integer truncation: "650" gives 6, which
					// becomes both coin count and price, and the description reads "60钻石". A
					// non-numeric amount throws, is caught below, and no payment starts.
					int amou = Integer.valueOf(amount) / 100;
					Log.i("TAG", "accountId=" + accountId + "cpOrderID="
							+ cpOrderID + "amount=" + amount + "callbackInfo="
							+ callbackInfo + "goodsId" + goodsId);
					// cpOrderID must itself be a JSON object; the order id and pass-through
					// extension sent to the channel come from its orderid and extension keys, and
					// a missing key yields an empty string through optString.
					JSONObject jsonObject = new JSONObject(cpOrderID);
					String orderid = jsonObject.optString("orderid");
					String extension2 = jsonObject.optString("extension");
					Log.i("GameSdk", "orderid==" + orderid + "extension="
							+ extension2);
					PayParams payParams = new PayParams();
					payParams.setBuyNum(1);
					payParams.setCoinNum(amou);
					payParams.setPrice(amou);
					payParams.setProductId("1");
					payParams.setProductName("钻石");
					payParams.setProductDesc(amou * 10 + "钻石");
					// Role details come from the fields cached by submitRoleData; a null or
					// non-numeric level makes Integer.valueOf throw, the catch only prints it, and
					// no payment is started.
					payParams.setRoleId(roleid);
					payParams.setRoleLevel(Integer.valueOf(level));
					payParams.setRoleName(rolename);
					payParams.setServerId(serverid);
					payParams.setServerName(servername);
					payParams.setVip("vip1");
					payParams.setExtension(extension2);// 透传信息
					payParams.setOrderID(orderid);
					BzPay.getInstance().pay(payParams);
					Log.i("GameSdk", "点击支付--------------");
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void exitSDK() {
		BzSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					// Channels that support "exit" run their own exit flow through BzUser.exit;
					// otherwise the process ends at once with System.exit(0).
					if (BzUser.getInstance().isSupport("exit")) {
						BzSDK.getInstance().runOnMainThread(new Runnable() {
							@Override
							public void run() {
								BzUser.getInstance().exit();
							}
						});
					} else {
						System.exit(0);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * SDK REPORT 上报角色信息
	 * 
	 * @param zoneId
	 *            // 区ID;
	 * @param zoneName
	 *            // 区名称;
	 * @param roleId
	 *            // 角色ID;
	 * @param roleName
	 *            // 角色昵称
	 * @param level
	 *            // 角色等级;
	 * @param createTime
	 *            // 未使用;
	 */

	public static void submitRoleData(final String zoneId,
			final String zoneName, final String roleId,
			final String roleName, final String level, final long createTime) {
		BzSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "调用上传角色信息方法");

				try {
					// With a null or empty roleName the method returns without reporting and
					// without updating the cached role fields.
					if (roleName == null || roleName.isEmpty()) {
						return;
					}
					Log.i(TAG, "上传角色信息");
					// These fields are cached before zoneId is parsed, so pay can use them even
					// when this report fails on a non-numeric zoneId.
					GameSdk.roleid = roleId;
					GameSdk.rolename = roleName;
					GameSdk.serverid = zoneId;
					GameSdk.servername = zoneName;
					GameSdk.level = level;
					UserExtraData data = new UserExtraData();
					// Type 3 sets this report apart from creation (2) and level-up (4); the money
					// count is fixed at 100 and both timestamps are the current time in seconds.
					data.setDataType(3);
					data.setMoneyNum(100);
					data.setRoleCreateTime(System.currentTimeMillis() / 1000);
					data.setRoleID(roleId);
					data.setRoleName(roleName);
					data.setRoleLevel(level);
					data.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
					// zoneId must parse as an int; otherwise the exception is logged in the catch
					// and nothing is submitted.
					data.setServerID(Integer.valueOf(zoneId));
					data.setServerName(zoneName);
					BzUser.getInstance().submitExtraData(data);
				} catch (Throwable e) {
					Log.i(TAG, "上传角色信息异常");
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * SDK REPORT 上报角色升级信息
	 * 
	 * @param zoneId
	 *            // 区ID;
	 * @param zoneName
	 *            // 区名称;
	 * @param roleId
	 *            // 角色ID;
	 * @param roleName
	 *            // 角色昵称
	 * @param balance
	 *            // 未使用;
	 * @param levelUpTime
	 *            // 未使用;
	 * @param upLevel
	 *            // 角色等级;
	 */

	public static void UpLevelSubmitRoleData(final String zoneId,final String zoneName,final String roleId,final String roleName,final String balance, long levelUpTime, final String upLevel) {
		BzSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				Log.i(TAG, "调用上传角色信息方法");
				try {
					if (roleName == null || roleName.isEmpty()) {
						return;
					}
					Log.i(TAG, "上传角色信息");
					// The new level is cached for pay, as submitRoleData caches its level.
					GameSdk.level = upLevel;
					UserExtraData data = new UserExtraData();
					data.setDataType(4);
					data.setMoneyNum(100);
					data.setRoleCreateTime(System.currentTimeMillis() / 1000);
					data.setRoleID(roleId);
					data.setRoleName(roleName);
					data.setRoleLevel(upLevel);
					data.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
					data.setServerID(Integer.valueOf(zoneId));
					data.setServerName(zoneName);
					BzUser.getInstance().submitExtraData(data);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * SDK REPORT 上报创建角色信息
	 * 
	 * @param zoneId
	 *            // 区ID;
	 * @param zoneName
	 *            // 区名称;
	 * @param roleId
	 *            // 角色ID;
	 * @param roleName
	 *            // 角色昵称
	 * @param roleLevel
	 *            // 角色等级;
	 * @param balance
	 *            // 未使用;
	 */
	public static void creatRole(final String zoneId, final String zoneName,
			final String roleId, final String roleName,final String roleLevel,final String balance) {
		BzSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				Log.i(TAG, "调用创建角色信息方法");

				try {
					if (roleName == null || roleName.isEmpty()) {
						return;
					}
					Log.i(TAG, "创建角色信息");
					UserExtraData data = new UserExtraData();
					// Sends type 2 with the same fixed money count and current-time timestamps as
					// the other reports; the fields that pay reads stay unchanged.
					data.setDataType(2);
					data.setMoneyNum(100);
					data.setRoleCreateTime(System.currentTimeMillis() / 1000);
					data.setRoleID(roleId);
					data.setRoleName(roleName);
					data.setRoleLevel(roleLevel);
					data.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
					data.setServerID(Integer.valueOf(zoneId));
					data.setServerName(zoneName);
					BzUser.getInstance().submitExtraData(data);
				} catch (Throwable e) {
					Log.i(TAG, "创建角色信息异常");
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded after the Unity activity's own handling so the channel SDK receives results of
		// activities it started.
		BzSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Forwarded so the channel SDK can see intents delivered to this already running activity.
		BzSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("GameSdk", "AoneSdkProxy init begin");
		// Every SDK result goes through this one listener; each callback posts its work to the
		// main thread again before touching Unity or showing a toast.
		BzSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
					Log.i(TAG, "调用初始化--initSDK-");
					BzSDK.getInstance().setSDKListener(new IBzSDKListener() {
						@Override
						public void onAuthResult(final UToken authResult) {
							BzSDK.getInstance().runOnMainThread(
									new Runnable() {
										@Override
										public void run() {
											// Only a successful auth reaches the game; after a
											// failed one no onLoginSucc message is sent.
											if (authResult.isSuc()) {
												uid = authResult.getUserID();
												token = authResult.getToken();
												Log.i("BzSDK", "uid==" + uid);
												// The payload is {"uid":…,"token":…}; a
												// JSONException is only printed, and whatever was
												// already put is still sent.
												JSONObject jsonObject = new JSONObject();
												try {
													jsonObject.put("uid", String.valueOf(uid));
													jsonObject.put("token",token);
												} catch (JSONException e) {
													e.printStackTrace();
												}
												Log.i("BzSDK", "onLoginSucc---start");
												UnityPlayer.UnitySendMessage(CALLBACK_FUNCTION,"onLoginSucc",jsonObject.toString());
												Log.i("BzSDK", "onLoginSucc---end");
											}

										}
									});
						}

						@Override
						public void onInitResult(InitResult initResult) {
							
						}

						@Override
						public void onLoginResult(String result) {
							Log.d("BzSDK", "The sdk login result is " + result);
							BzSDK.getInstance().runOnMainThread(
									new Runnable() {
										@Override
										public void run() {
		
										}
									});
						}

						@Override
						public void onLogout() {
							BzSDK.getInstance().runOnMainThread(
									new Runnable() {
										@Override
										public void run() {
											UnityPlayer
													.UnitySendMessage(
															CALLBACK_FUNCTION,
															"onLogoutSucc", "");
										}
									});
						}

						@Override
						public void onPayResult(PayResult payResult) {
							BzSDK.getInstance().runOnMainThread(
									new Runnable() {
										@Override
										public void run() {

										}
									});
						}

						@Override
						public void onResult(final int type,
								final String msg) {
							BzSDK.getInstance().runOnMainThread(
									new Runnable() {
										@Override
										public void run() {
											Log.d("BzSDK", "onResult:" + msg);
											// Only codes 10, 11 and 8 are acted on; payment
											// outcomes are shown as toasts, not sent to the game,
											// and other codes are only logged above.
											switch (type) {
											case 10: // 支付成功
												Toast.makeText(GameSdk.this,
														"支付成功",
														Toast.LENGTH_LONG)
														.show();
												break;
											case 11: // 支付失败
												Toast.makeText(GameSdk.this,
														"支付失败",
														Toast.LENGTH_LONG)
														.show();
												break;
											case 8: // 登出
												BzAnalytics.getInstance().logout();
												break;
											default:
												break;
											}
										}
									});
						}

						@Override
						public void onSwitchAccount() {
							BzSDK.getInstance().runOnMainThread(
									new Runnable() {

										@Override
										public void run() {
											
										}
									});
						}

						@Override
						public void onSwitchAccount(String accountInfo) {
							BzSDK.getInstance().runOnMainThread(
									new Runnable() {

										@Override
										public void run() {
											// Only this overload, the one with account info,
											// notifies the game, through onChangeSucc with an
											// empty payload.
											UnityPlayer.UnitySendMessage(
													CALLBACK_FUNCTION,
													"onChangeSucc", "");
										}
									});
						}
					});
			}
		});
		
		// Called on this thread after the listener registration has been posted, with this
		// activity as the context.
		BzSDK.getInstance().init(this);
		Log.i("GameSdk", "AoneSdkProxy init end");
	}

	@Override
	public void onRestart() {

		super.onRestart();
		// Each lifecycle hook runs the Unity base class first, then forwards the same event to
		// BzSDK as a main-thread task.
		BzSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				BzSDK.getInstance().onRestart();
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		BzSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				BzSDK.getInstance().onResume();
			}
		});

	}

	@Override
	public void onPause() {

		super.onPause();
		BzSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				BzSDK.getInstance().onPause();
			}
		});

	}

	@Override
	public void onStop() {

		super.onStop();
		BzSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				BzSDK.getInstance().onStop();
			}
		});

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		BzSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				BzSDK.getInstance().onDestroy();
			}
		});
	}

}
