// A plain stand-in of the Google sign-in screen, for this project.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The screen getSignInIntent opens. The player is signed in at once: the screen finishes with
 * RESULT_OK and the account in its result intent. The account's name is the one picked on this
 * screen (the "accountName" extra of the intent that opened it, "Player" when none was picked);
 * its id follows from the name, so the same name is the same player.
 */
public class SignInActivity extends Activity {
	static final String EXTRA_ID = "googleSignInAccountId";
	static final String EXTRA_NAME = "googleSignInAccountName";
	public static final String EXTRA_PICK = "accountName";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = getIntent().getStringExtra(EXTRA_PICK);
		if (name == null) {
			name = "Player";
		}
		Intent result = new Intent();
		result.putExtra(EXTRA_ID, UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString());
		result.putExtra(EXTRA_NAME, name);
		setResult(RESULT_OK, result);
		finish();
	}
}
