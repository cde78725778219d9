// A plain stand-in of Play Games (Games), for this project.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class c_2 {
	/** getLeaderboardsClient */
	public static g_2 a(Activity activity, GoogleSignInAccount account) {
		return new g_2(activity, account);
	}

	/** getSnapshotsClient */
	public static n b(Activity activity, GoogleSignInAccount account) {
		return new n(account.getId());
	}
}
