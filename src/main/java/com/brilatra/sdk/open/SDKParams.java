/*
 * The game's key-value bundle for an SDK call. The keys read are UserData's field names: initSdk
 * "channel"; login "account", "password", "loginType", "nickname"; submitRoleData "serverId",
 * "roleId", "roleName"; pay "orderId", "productName", "amount" (whole currency units).
 */
package com.brilatra.sdk.open;

import java.util.HashMap;

public class SDKParams extends HashMap<String, String> {
}
