// A plain stand-in of Google sign-in (GoogleSignInClient), for this project.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public final class c {
	private final Activity activity;

	c(Activity activity) {
		this.activity = activity;
	}

	/** getSignInIntent: opens the sign-in screen, whose result carries the chosen account. */
	public Intent a() {
		return new Intent(activity, SignInActivity.class);
	}

	/** silentSignIn: the last signed-in account, or ApiException 4 (sign-in required). */
	public Task<GoogleSignInAccount> b() {
		return Tasks.call(new Callable<GoogleSignInAccount>() {
			public GoogleSignInAccount call() throws Exception {
				GoogleSignInAccount account = a.last(activity);
				if (account == null) {
					throw new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Sign-in required"));
				}
				return account;
			}
		});
	}

	/** signOut: forgets the last signed-in account. */
	public Task<Void> c() {
		return Tasks.call(new Callable<Void>() {
			public Void call() {
				a.forget(activity);
				return null;
			}
		});
	}
}
