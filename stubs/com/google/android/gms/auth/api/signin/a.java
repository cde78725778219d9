// A plain stand-in of Google sign-in (GoogleSignIn), for this project.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last signed-in account in a preferences file of the app, as the service keeps it on
 * the device. There is none until a sign-in result carries one; signing out removes it.
 */
public final class a {
	private static final String PREFS = "google_sign_in";

	/** The app of the newest client: a sign-in result is recorded there. */
	private static Context appContext;

	/** getClient */
	public static c a(Activity activity, GoogleSignInOptions options) {
		appContext = activity.getApplicationContext();
		return new c(activity);
	}

	/** getLastSignedInAccount: null when nobody is signed in. */
	public static GoogleSignInAccount a(Activity activity) {
		return last(activity);
	}

	static GoogleSignInAccount last(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString("id", null);
		return id == null ? null : new GoogleSignInAccount(id, prefs.getString("displayName", null));
	}

	static void remember(GoogleSignInAccount account) {
		if (appContext == null) {
			throw new IllegalStateException("No sign-in client was made");
		}
		appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("id", account.getId())
				.putString("displayName", account.getDisplayName())
				.commit();
	}

	static void forget(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
