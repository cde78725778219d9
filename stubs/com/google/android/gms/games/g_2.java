// A plain stand-in of Play Games leaderboards (LeaderboardsClient), for this project.
// The scores live in this process only (a static map): the stand-in of the Play Games server.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Each leaderboard keeps the best score of each player who submitted to it (higher is better).
 */
public final class g_2 {
	/** leaderboard id -> player id -> best score */
	static final Map<String, Map<String, Long>> BEST = new LinkedHashMap<>();
	/** player id -> display name, for the leaderboards screen */
	static final Map<String, String> NAMES = new LinkedHashMap<>();

	private final Activity activity;
	private final GoogleSignInAccount account;

	g_2(Activity activity, GoogleSignInAccount account) {
		this.activity = activity;
		this.account = account;
	}

	/** submitScore: kept when it beats this player's best on that leaderboard. */
	public void a(String leaderboardId, long score) {
		synchronized (BEST) {
			Map<String, Long> board = BEST.get(leaderboardId);
			if (board == null) {
				board = new LinkedHashMap<>();
				BEST.put(leaderboardId, board);
			}
			Long best = board.get(account.getId());
			if (best == null || score > best) {
				board.put(account.getId(), score);
			}
			NAMES.put(account.getId(), account.getDisplayName());
		}
	}

	/** This player's best score on a leaderboard, or null before the first submission. */
	public Long getBestScore(String leaderboardId) {
		synchronized (BEST) {
			Map<String, Long> board = BEST.get(leaderboardId);
			return board == null ? null : board.get(account.getId());
		}
	}

	/** getAllLeaderboardsIntent: opens the leaderboards screen. */
	public Task<Intent> a() {
		return Tasks.call(new Callable<Intent>() {
			public Intent call() {
				return new Intent(activity, LeaderboardsActivity.class);
			}
		});
	}
}
