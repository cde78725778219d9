// A plain stand-in of Google Mobile Ads (RewardItem), for this project.
package com.google.android.gms.ads.reward;

/**
 * The reward of a watched video. The game grants its own reward, so it carries nothing.
 */
public final class RewardItem {
	RewardItem() {
	}
}
