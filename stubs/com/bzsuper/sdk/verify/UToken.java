/*
 * Stand-in for the BzSDK channel SDK's sign-in result: whether it succeeded, the user id and token.
 */
package com.bzsuper.sdk.verify;

public class UToken {

	private boolean suc;
	private String userID;
	private String token;

	public UToken(boolean suc, String userID, String token) {
		this.suc = suc;
		this.userID = userID;
		this.token = token;
	}

	public boolean isSuc() {
		return suc;
	}

	public String getUserID() {
		return userID;
	}

	public String getToken() {
		return token;
	}
}
