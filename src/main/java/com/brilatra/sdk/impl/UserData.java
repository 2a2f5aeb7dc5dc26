/*
 * Holds the mutable state of one user session: account identity, login mode, server and role, and
 * the current order's details. Fields are filled piecemeal by plain setters, while a few getters
 * derive values instead of returning the raw field: the login type falls back to a default, the
 * password can be shown masked, and the login user id is picked from several fields depending on
 * the login type. Nothing is synchronized, so sharing one instance across threads needs outside
 * coordination.
 */
package com.brilatra.sdk.impl;

import android.text.TextUtils;

public class UserData {

	private String channel;
	private long timestamp;
	private String orderId;
	private String productName;
	private String loginType;
	private String nickname;
	private String userId;
	private String sessionId;
	private String serverId;
	private String roleId;
	private String roleName;
	private String account;
	private String password;
	private boolean passwordMasked = false;
	
	private boolean loggedIn = false;
	/**
	 * Kept in whole currency units; getAmountInCents scales it by 100.
	 */
	private double amount = 0;

	public void setChannel(String channel) {
		this.channel = channel;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getLoginType() {
		// Only null triggers the fallback; any other value, even an empty one, is returned as
		// stored.
		if (loginType == null) {
			return "mobile"; //default login type mobile
		}
		return loginType;
	}
	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}
	
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getDisplayPassword() {
		// Reads the raw flag, so it returns the asterisks even when no password is set, whereas
		// isPasswordMasked reports false in that case.
		return passwordMasked ? "********" : password;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;		
	}
	public double getAmount() {
		return amount;
	}
	
	public double getAmountInCents() {
		// Rounds to whole cents, since binary floating point can leave a fraction: 0.29 * 100 is
		// 28.999999999999996, and this gives 29.
		return Math.round(amount * 100);
	}
	
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getServerId() {
		return serverId;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public boolean isLoggedIn() {
		return loggedIn;
	}
	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
	
	public boolean isPasswordMasked() {
		// A null or empty password always reports unmasked, whatever the stored flag says.
		if (TextUtils.isEmpty(password)) {
			return false;
		}
		return passwordMasked;
	}
	public void setPasswordMasked(boolean passwordMasked) {
		this.passwordMasked = passwordMasked;
	}
	public boolean isTrusteeship() {
		// Goes through getLoginType, so an unset type counts as mobile and never as trusteeship.
		return "trusteeship".equals(getLoginType());
	}
	
	public String getAccountOrId() {
		// Returns the first non-empty of account, userId and serverId in that order, or null when
		// all are empty; for example an empty account with userId u1 gives u1.
		if (!TextUtils.isEmpty(account)) {
			return account;
		}
		if (!TextUtils.isEmpty(userId)) {
			return userId;
		}
		if (!TextUtils.isEmpty(serverId)) {
			return serverId;
		}
		return null;
	}
	
	public String getLoginUserId() {
		// Trusteeship logins return userId as stored, even if empty, while other logins use the
		// fallback chain.
		if (isTrusteeship()) {
			return getUserId();
		} else {
			return getAccountOrId();
		}
	}
	public void setAccount(String account) {
		this.account = account;
	}
}
