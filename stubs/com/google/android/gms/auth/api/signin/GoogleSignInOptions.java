// A plain stand-in of Google sign-in (GoogleSignInOptions), for this project.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a sign-in asks for: its scopes.
 */
public final class GoogleSignInOptions {
	/** DEFAULT_GAMES_SIGN_IN */
	public static final GoogleSignInOptions g = new GoogleSignInOptions(
			Collections.singletonList(new Scope("https://www.googleapis.com/auth/games_lite")));

	private final List<Scope> scopes;

	private GoogleSignInOptions(List<Scope> scopes) {
		this.scopes = Collections.unmodifiableList(scopes);
	}

	/** Builder */
	public static final class a {
		private final List<Scope> scopes;

		public a(GoogleSignInOptions options) {
			scopes = new ArrayList<>(options.scopes);
		}

		/** requestScopes */
		public a a(Scope scope) {
			scopes.add(scope);
			return this;
		}

		/** build */
		public GoogleSignInOptions c() {
			return new GoogleSignInOptions(scopes);
		}
	}
}
