/*
 * Connects an Activity to Google sign-in, leaderboards and a single cloud snapshot save.
 * Interactive sign-in goes from signIn through startActivityForResult to onActivityResult, and
 * silent sign-in starts from onResume; both end in onConnected, which builds the leaderboard and
 * snapshot clients and, the first time, loads the snapshot. Every snapshot access goes through
 * openSnapshot, which waits until SnapshotRepository reports the named file closed before opening
 * it. loadSnapshot passes the contents to GameSaver and discards the snapshot, while saveSnapshot
 * writes GameSaver.save() and commits. A conflict result is resolved by resolveConflict, which
 * feeds a built Intent back into onActivityResult. The static signInInProgress flag, the two
 * client fields, and the MainGame connection flags form the state these methods share.
 */
package com.brimero.luckybannyevolution;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brimero.luckybannyevolution.state.GameSettings;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.c;
import com.google.android.gms.auth.api.signin.d;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.drive.a;
import com.google.android.gms.games.g_2;
import com.google.android.gms.games.n;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.Calendar;

public class PlayGamesHelper {
	/**
	 * Shared by every Log call here; log() itself writes only when MainGame.debug is set.
	 */
	private static final String TAG = "## Google client ##";

	// request codes we use when invoking an external activity
	private static final int RC_SIGN_IN = 9001;
	private static final int RC_LEADERBOARD_UI = 9004;
	/**
	 * onActivityResult acts only on RC_SIGN_IN and RC_SAVED_GAMES, so the result of the
	 * leaderboard screen is ignored.
	 */
	private static final int RC_SAVED_GAMES = 9005;

	/**
	 * Static, so it is shared by every instance; the constructor resets it to false.
	 */
	private static boolean signInInProgress = false;

	private c signInClient = null;
	private g_2 leaderboardsClient = null;

	private n snapshotsClient = null;

	/**
	 * Makes only the first onConnected of this instance load the snapshot. clearSession never
	 * resets it, so signing in again later does not reload.
	 */
	private boolean connected = false;

	private Activity activity;

	private GameSaver saveStorage;

	ProgressDialog progressDialog = null;

	public PlayGamesHelper(Activity activity) {
		this.activity = activity;
		signInInProgress = false;
		// The client's a() intent starts interactive sign-in, b() drives silent sign-in and c()
		// drives sign-out; the shown code relies on these calls.
		this.signInClient = com.google.android.gms.auth.api.signin.a.a(activity,
				new GoogleSignInOptions.a(GoogleSignInOptions.g).a(a.c).c());
		
		this.saveStorage = new GameSaver(activity);
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if (requestCode == RC_SIGN_IN) {
			d result = com.google.android.gms.auth.api.a_2.h.a(intent);
			if (result != null) {
				if (result.c()) {
					onConnected(result.b());
					signInInProgress = false;
				} else {
					String message = result.a().getStatusMessage();
					if (message == null || message.isEmpty()) {
						message = activity.getString(R.string.signin_other_error);
					}
					// Left true after a failed interactive sign-in so onResume skips
					// signInSilently. Otherwise the silent failure path would call signIn again
					// each time the activity resumes. It is cleared only by a later successful
					// result.
					signInInProgress = true;
					showSimpleDialog(message);
				}
			}
		} else if (requestCode == RC_SAVED_GAMES) {
			Log.d(TAG, "Loading a snapshot resultCode = " + responseCode);
			// Needs RESULT_OK, a non-null intent and the snapshotmeta extra; any other result does
			// nothing.
			if (responseCode == Activity.RESULT_OK && intent != null && intent.hasExtra("snapshotmeta")) {
				// Load a snapshot.
				String conflictId = intent.getStringExtra("conflictId");
				// Defaults to 50 when the extra is missing; resolveConflict only logs it.
				int retryCount = intent.getIntExtra("retrycount", 50);
				com.google.android.gms.games.g.d snapshotMetadata = intent.getParcelableExtra("snapshotmeta");

				// With no conflictId the file is just reloaded. With one, resolveConflict resolves
				// it and calls back here with an Intent carrying only snapshotmeta, which
				// therefore takes this loadSnapshot branch.
				if(conflictId == null){
					loadSnapshot();
				}else {
					Log.d(TAG, "resolving " + snapshotMetadata);
					resolveConflict(requestCode, conflictId, retryCount);

				}

			}
		}
	}

	public void onResume() {
		showToast("onResumeAfter....", Toast.LENGTH_SHORT);
		// Silent sign-in runs only when no failed interactive attempt is pending and the game
		// setting enables Play Games.
		if (!signInInProgress && GameSettings.googlePlayGamesEnabled) {
			 signInSilently();



		}
	}

	public void dismissProgress() {

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Drops only the clients and sets the MainGame flag; the account stays signed in, so
	 * isSignedIn can still return true afterwards.
	 */
	public void disconnect() {

		clearSession();

	}

	public void signIn() {
		if (AppVersionChecker.getInstance().isNetworkAvailable(activity)) {
			if (!isSignedIn()) {
				showToast("startSignInIntent....", Toast.LENGTH_SHORT);
				// The result comes back through onActivityResult with RC_SIGN_IN.
				activity.startActivityForResult(signInClient.a(), RC_SIGN_IN);
			}
		} else {
			showSimpleDialog(activity.getString(R.string.no_internet_conection));
		}
	}

	// Sign out
	public void signOut() {
		// Offline, signOut does nothing and shows nothing, unlike signIn, which shows a dialog.
		if (AppVersionChecker.getInstance().isNetworkAvailable(activity)) {
			showToast(("Sign Out!"), Toast.LENGTH_SHORT);
			if (!isSignedIn()) {
				showToast(("signOut() called, but was not signed in!"), Toast.LENGTH_SHORT);
				return;
			}

			signInClient.c().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
				@Override
				public void onComplete(Task<Void> task) {
					boolean successful = task.isSuccessful();
					showToast(("signOut(): " + (successful ? "success" : "failed")), Toast.LENGTH_SHORT);
					// Runs whether or not the sign-out task succeeded, so the clients are dropped
					// either way.
					clearSession();
				}
			});
		}
	}

	/**
	 * Checks only for a stored account, not the client fields, so it can return true while
	 * leaderboardsClient is null; submitScore tests that case separately.
	 */
	public boolean isSignedIn() {
		boolean isSignedIn = false;
		
		GoogleSignInAccount account = com.google.android.gms.auth.api.signin.a.a(activity);
		if(account!=null){
			isSignedIn = true;
		}
		
		return isSignedIn;
	}

	/**
	 * The checks run in order: sign-in, then network, then client. The first check that fails
	 * picks the dialog text, and exceptions from the submission itself are ignored.
	 */
	public void submitScore(String scoreId, long result) {
		if (!isSignedIn()) {
			showSimpleDialog(activity.getString(R.string.not_signed_in));
		} else if (!AppVersionChecker.getInstance().isNetworkAvailable(activity)) {
			showSimpleDialog(activity.getString(R.string.no_internet_conection));
		} else if (leaderboardsClient == null) {
			showSimpleDialog(activity.getString(R.string.signin_other_error));
		} else {
			try {
				leaderboardsClient.a(scoreId, result);
			} catch (Exception e) {

			}
		}
	}

	public void showLeaderboard() {
		try {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (isSignedIn()) {
						// Builds a fresh client from the current account instead of using
						// leaderboardsClient, so this works even after clearSession.
						com.google.android.gms.games.c_2.a(activity, com.google.android.gms.auth.api.signin.a.a(activity)).a()
								.addOnSuccessListener(new OnSuccessListener<Intent>() {
									@Override
									public void onSuccess(Intent intent) {

										activity.startActivityForResult(intent, RC_LEADERBOARD_UI);
									}
								});
					} else {
						showSimpleDialog(activity.getString(R.string.not_signed_in));
					}

				}
			});
		} catch (Exception e) {
			showToast("showLeaderboard failed! " + e.toString(), Toast.LENGTH_SHORT);
		}
	}

	private void onConnected(GoogleSignInAccount googleSignInAccount) {
		Log.d(TAG, "onConnect(): connected to Google APIs");
		// Both clients are replaced on every connect, including silent reconnects.
		leaderboardsClient = com.google.android.gms.games.c_2.a(activity, googleSignInAccount);
		snapshotsClient = com.google.android.gms.games.c_2.b(activity, googleSignInAccount);
		if (!connected) {
			connected = true;
			loadSnapshot();
		}
		// Only set to true here; clearSession sets the separate playGamesDisconnected flag, and
		// neither method resets the other flag.
		MainGame.playGamesConnected = true;
	}

	private void clearSession() {
		showToast("onDisconnect!", Toast.LENGTH_SHORT);
		
		leaderboardsClient = null;
		snapshotsClient = null;
		MainGame.playGamesDisconnected = true;
	}

	private void signInSilently() {
		if (AppVersionChecker.getInstance().isNetworkAvailable(activity)) {
			showToast("signInSilently()", Toast.LENGTH_SHORT);
			signInClient.b().addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
				@Override
				public void onComplete(Task<GoogleSignInAccount> task) {
					if (task.isSuccessful()) {
						showToast("signInSilently(): success", Toast.LENGTH_SHORT);
						onConnected(task.getResult());
					} else {
						showToast("signInSilently(): failure", Toast.LENGTH_SHORT);
						
						// After a silent failure the clients are dropped and interactive sign-in
						// is tried, which repeats the network and isSignedIn checks.
						clearSession();
						signIn();
					}
				}
			});
		} else {
			showToast("Internet is not available!", Toast.LENGTH_LONG);
		}

	}


	void saveSnapshot() {
		if (AppVersionChecker.getInstance().isNetworkAvailable(activity)) {

			// A null snapshotsClient means no completed connect since construction or since the
			// last clearSession, so the user gets the not-signed-in dialog.
			if (snapshotsClient != null) {
				try {
					// The open, write and commit steps are chained on the UI thread; this catch
					// covers only posting the Runnable.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							Task<n.a<com.google.android.gms.games.g.a>> task = openSnapshot();
							task.addOnCompleteListener(new OnCompleteListener<n.a<com.google.android.gms.games.g.a>>() {
								@Override
								public void onComplete(Task<n.a<com.google.android.gms.games.g.a>> task) {
									// A failed open (already reported by openSnapshot) or a null snapshot
									// writes nothing and shows no toast.
									com.google.android.gms.games.g.a snapshot = task.isSuccessful() ? task.getResult().b() : null;
									if(snapshot != null) {
										Log.d(TAG, "Writing data to snapshot: " + snapshot.b().g());
										writeSnapshot(snapshot).addOnCompleteListener(new OnCompleteListener<com.google.android.gms.games.g.d>() {
											@Override
											public void onComplete(Task<com.google.android.gms.games.g.d> task) {
												// Handle the result of the save operation
												if (task.isSuccessful()) {
													log("Snapshot saved!");
													showToast("Snapshot saved!", Toast.LENGTH_SHORT);
												} else {
													showToast("Snapshot save ERROR!", Toast.LENGTH_SHORT);
												}
											}
										});
									}
								}
							});
						}
					});

				} catch (Exception e) {
					showToast("saveSnapshot failed! " + e.toString(), Toast.LENGTH_LONG);
				}

			} else {
				showSimpleDialog(activity.getString(R.string.not_signed_in));
			}
		} else {
			showSimpleDialog(activity.getString(R.string.no_internet_conection));
		}

	}

	void loadSnapshot() {
		if (AppVersionChecker.getInstance().isNetworkAvailable(activity)) {

			if (snapshotsClient != null) {
				try {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							Task<n.a<com.google.android.gms.games.g.a>> task = openSnapshot();

							// Only a successful open is handled; failures are reported by
							// openSnapshot's own listener.
							task.addOnSuccessListener(new OnSuccessListener<n.a<com.google.android.gms.games.g.a>>() {
								@Override
								public void onSuccess(n.a<com.google.android.gms.games.g.a> snapshotResult) {
									try {
										if (snapshotResult != null) {
											com.google.android.gms.games.g.a snapshot = null;
											try {
												// An IllegalStateException while reading leaves
												// snapshot null, so both the load and the close are
												// skipped.
												snapshot = snapshotResult.b();
											} catch (IllegalStateException ise) {
												Log.e(TAG, "Error while reading snapshot contents: " + ise.getMessage());
											}
											if (snapshot != null) {
												// Closed even when its contents can't be read, so later opens go on.
												try {
													saveStorage.load(snapshot.c().d());
												} finally {
													// Discarded rather than committed, because loading
													// changes nothing that needs saving.
													SnapshotRepository.getInstance().discardAndClose(snapshotsClient, snapshot).addOnFailureListener(new OnFailureListener() {
														@Override
														public void onFailure(Exception e) {
															showError(e, "There was a problem discarding the snapshot!");
														}
													});
												}
											}
										}

									} catch (IOException e) {
										// An IOException from load lands here, after the finally
										// block has already started the discard.
										Log.e(TAG, "Error while reading snapshot contents: " + e.getMessage());
									}
								}
							});


						}
					});


				} catch (Exception e) {
					showToast("loadFromSnapshot failed! " + e.toString(), Toast.LENGTH_LONG);
				}

			} else {
				showSimpleDialog(activity.getString(R.string.not_signed_in));
			}
		} else {
			showSimpleDialog(activity.getString(R.string.no_internet_conection));
		}
	}

	int getSavedEvolution(){
		return saveStorage.getHighestEvolution();
	}


	public int getSavedGems() {
		return saveStorage.getGems();
	}

	public double getSavedCoins() {
		return saveStorage.getCoins();
	}

	int getSavedTitans() {
		return saveStorage.getTitanProgress();
	}

	void restoreSavedGame() {
		saveStorage.applySettings();

	}

	private void showError(final Exception exception, final String message) {
		// Stays 0 unless the exception is an ApiException.
		int status = 0;

		// Only an ApiException carries a status code, so any other exception is shown with status
		// 0 and none of the toasts below.
		if (exception instanceof ApiException) {
			ApiException apiException = (ApiException) exception;
			status = apiException.getStatusCode();
		}

		String errorString = activity.getString(R.string.status_exception_error, message, status, exception);

		// The dialog is skipped when the activity is finishing, but the status toasts below are
		// still shown.
		if (!activity.isFinishing()) {
			new AlertDialog.Builder(activity)
					.setMessage(errorString)
					.setNeutralButton(android.R.string.ok, null)
					.show();
		}

		// snapshot status codes
		if (status == 26570) {
			log("Error: Snapshot not found");
			Toast.makeText(activity, "Error: Snapshot not found", Toast.LENGTH_SHORT).show();
		} else if (status == 26572) {
			log("Error: Snapshot contents unavailable");
			Toast.makeText(activity, "Error: Snapshot contents unavailable", Toast.LENGTH_SHORT).show();
		} else if (status == 26575) {
			log("Error: Snapshot folder unavailable");
			Toast.makeText(activity, "Error: Snapshot folder unavailable.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Every open uses the single name MainGame.SNAPSHOT_NAME. Waiting for it to close first orders
	 * this open after an earlier commit or discard of the same file.
	 */
	private Task<n.a<com.google.android.gms.games.g.a>> openSnapshot() {

		// The ID of the save snapshot.
		final String filename = MainGame.SNAPSHOT_NAME;

		// Wait until the file is closed, then open the saved game using its name.
		return SnapshotRepository.getInstance().waitForClosed(filename).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				showError(e, "There was a problem waiting for the file to close!");
			}
		}).continueWithTask(new Continuation() {
			@Override
			public Object then(Task task) throws Exception {
				// Runs whether the wait succeeded or failed, because the incoming task is never
				// inspected; a failed wait still leads to an open.
				return openSnapshotFile(task);
			}

			public Task<n.a<com.google.android.gms.games.g.a>> openSnapshotFile(Task<Result> task) throws Exception {
				// Failures are reported through showError and still reach the listeners that
				// callers add to the returned task.
				return SnapshotRepository.getInstance().open(snapshotsClient, filename, true).addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						showError(e, activity.getString(R.string.error_opening_filename));
					}
				});
			}


		});


	}

	/**
	 * Puts GameSaver.save() into the snapshot, stamps the description with the current time, then
	 * commits and closes through SnapshotRepository.
	 */
	Task<com.google.android.gms.games.g.d> writeSnapshot(com.google.android.gms.games.g.a snapshot) {
		// Set the data payload for the snapshot
		snapshot.c().a(saveStorage.save());
		// Save the snapshot
		com.google.android.gms.games.g.f metadataChange = new com.google.android.gms.games.g.f.a()
				.a("Modified data at: " + Calendar.getInstance().getTime())
				.a();
		return SnapshotRepository.getInstance().commitAndClose(snapshotsClient, snapshot, metadataChange);
	}

	private Task<n.a<com.google.android.gms.games.g.a>> resolveConflict(final int requestCode, final String conflictId, final int retryCount) {
		log("Resolving conflict retry count = " + retryCount + " conflictid = " + conflictId);
		// The conflict is resolved only after a normal open, so it follows the same wait-for-close
		// ordering as loads and saves.
		return openSnapshot().continueWithTask(new Continuation() {
			@Override
			public Object then(Task task) throws Exception {
				return resolveFile(task);
			}

			public Task<n.a<com.google.android.gms.games.g.a>> resolveFile(Task<n.a<com.google.android.gms.games.g.a>> task) throws Exception {
				// If the open failed, getResult() throws, so this continuation fails and the
				// completion listener below is never attached.
				return SnapshotRepository.getInstance().resolveConflict(snapshotsClient, conflictId, task.getResult().b())
						.addOnCompleteListener(new OnCompleteListener<n.a<com.google.android.gms.games.g.a>>() {
							@Override
							public void onComplete(Task<n.a<com.google.android.gms.games.g.a>> task) {
								if (!task.isSuccessful()) {
									showError(task.getException(), "There was a problem opening a file for resolving the conflict!");
								} else {
									com.google.android.gms.games.g.a snapshot = task.getResult().b();

									Log.d(TAG, "resolved snapshot conflict - snapshot is "+snapshot);
									if(snapshot != null) {
										// The built Intent has no conflictId, so passing it to
										// onActivityResult goes down the plain loadSnapshot path.
										Intent intent = new Intent("");
										intent.putExtra("snapshotmeta", snapshot.b().a());
										onActivityResult(requestCode, Activity.RESULT_OK, intent);
									}
								}
							}
						});
			}
		});
	}

	private void showToast(final CharSequence text, final int duration) {

		// Outside debug builds no toast is posted, and errors while posting one are ignored.
		if (MainGame.debug) {
			try {
				activity.runOnUiThread(new Runnable() {
					public void run() {

						Toast toast = Toast.makeText(activity, text, duration);
						toast.show();
					}
				});
			} catch (Exception e) {
			}
		}

	}

	private void showSimpleDialog(String message) {
		try {
			// createDialog returns null for a finishing activity, so this check keeps
			// dialog.show() from being reached in that case.
			if (!activity.isFinishing()) {
				Dialog dialog = createDialog(activity, message);
				dialog.show();
			}

		} catch (Exception e) {
			showToast("simpleDialog failed! " + e.toString(), Toast.LENGTH_SHORT);
		}
	}

	private static Dialog createDialog(Activity activity, String message) {
		if (!activity.isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity)
					.setTitle(activity.getString(R.string.app_name))
					.setMessage(message)
					.setNeutralButton(android.R.string.ok, null);

			return builder.create();
		} else {
			return null;
		}
	}

	public void log(String message) {
		if (MainGame.debug)
			Log.i(TAG, message);
	}

}
