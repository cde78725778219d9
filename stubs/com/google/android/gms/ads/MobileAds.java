// A plain stand-in of Google Mobile Ads (MobileAds), for this project.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
	/** initialize: the ads answer in-process, so there is nothing to start. */
	public static void a(Context context, String appId) {
	}

	/** getRewardedVideoAdInstance */
	public static RewardedVideoAd a(Context context) {
		return new RewardedVideoAd(context);
	}
}
