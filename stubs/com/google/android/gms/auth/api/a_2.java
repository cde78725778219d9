// A plain stand-in of the Google Auth API (Auth), for this project.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.d;

public final class a_2 {
	/** GoogleSignInApi */
	public static final class h {
		/**
		 * getSignInResultFromIntent: null without an intent. An account in the sign-in screen's
		 * result becomes the last signed-in account.
		 */
		public static d a(Intent data) {
			return d.fromResult(data);
		}
	}
}
