// A plain stand-in of Google sign-in (GoogleSignInOptions), for this project.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

/**
 * What a sign-in asks for. The sign-in stand-in grants every request, so the scopes asked for are
 * not kept.
 */
public final class GoogleSignInOptions {
	/** DEFAULT_GAMES_SIGN_IN */
	public static final GoogleSignInOptions g = new GoogleSignInOptions();

	private GoogleSignInOptions() {
	}

	/** Builder */
	public static final class a {
		public a(GoogleSignInOptions options) {
		}

		/** requestScopes */
		public a a(Scope scope) {
			return this;
		}

		/** build */
		public GoogleSignInOptions c() {
			return new GoogleSignInOptions();
		}
	}
}
