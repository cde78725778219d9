// A plain stand-in of Google sign-in (GoogleSignInResult), for this project.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class d {
	private final Status status;
	private final GoogleSignInAccount account;

	private d(Status status, GoogleSignInAccount account) {
		this.status = status;
		this.account = account;
	}

	/**
	 * Reads the sign-in screen's result intent. An account found there is recorded as the last
	 * signed-in account; a result without one is a failure with no status message.
	 */
	public static d fromResult(Intent data) {
		if (data == null) {
			return null;
		}
		String id = data.getStringExtra(SignInActivity.EXTRA_ID);
		if (id == null) {
			return new d(new Status(CommonStatusCodes.ERROR), null);
		}
		GoogleSignInAccount account = new GoogleSignInAccount(id, data.getStringExtra(SignInActivity.EXTRA_NAME));
		a.remember(account);
		return new d(Status.RESULT_SUCCESS, account);
	}

	/** getStatus */
	public Status a() {
		return status;
	}

	/** getSignInAccount: null unless the sign-in succeeded. */
	public GoogleSignInAccount b() {
		return account;
	}

	/** isSuccess */
	public boolean c() {
		return account != null;
	}
}
