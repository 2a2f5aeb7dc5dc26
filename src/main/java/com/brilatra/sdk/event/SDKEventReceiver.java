/*
 * What a game subclasses to hear the SDK's outcomes; every method is empty, so a game overrides
 * only those it needs.
 */
package com.brilatra.sdk.event;

public abstract class SDKEventReceiver {

	public void onInitSucc() {
	}

	/**
	 * @param sid the session id of the new login
	 */
	public void onLoginSucc(String sid) {
	}

	public void onPayFailed(String orderId, double amountInCents) {
	}

	public void onLogoutSucc() {
	}

	public void onExit() {
	}

	public void onPermissionResult(boolean granted) {
	}

	/**
	 * A call out of order changed nothing; reason says which.
	 */
	public void onFailed(String reason) {
	}
}
