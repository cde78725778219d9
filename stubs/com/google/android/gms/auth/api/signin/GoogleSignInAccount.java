// A plain stand-in of Google sign-in (GoogleSignInAccount), for this project.
package com.google.android.gms.auth.api.signin;

/**
 * A signed-in player, as the sign-in screen made it.
 */
public final class GoogleSignInAccount {
	private final String id;
	private final String displayName;

	GoogleSignInAccount(String id, String displayName) {
		this.id = id;
		this.displayName = displayName;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}
}
