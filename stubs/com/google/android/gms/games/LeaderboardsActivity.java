// A plain stand-in of the Play Games leaderboards screen, for this project.
package com.google.android.gms.games;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Map;

/**
 * Lists every leaderboard with each player's best score, one line each.
 */
public class LeaderboardsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringBuilder text = new StringBuilder();
		synchronized (g_2.BEST) {
			for (Map.Entry<String, Map<String, Long>> board : g_2.BEST.entrySet()) {
				text.append(board.getKey()).append('\n');
				for (Map.Entry<String, Long> score : board.getValue().entrySet()) {
					text.append("  ").append(g_2.NAMES.get(score.getKey())).append(": ").append(score.getValue()).append('\n');
				}
			}
		}
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}
