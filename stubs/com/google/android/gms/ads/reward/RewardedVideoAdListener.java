// A plain stand-in of Google Mobile Ads (RewardedVideoAdListener), for this project.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
	/** onRewardedVideoAdLoaded */
	void a();

	/** onRewardedVideoAdOpened */
	void b();

	/** onRewardedVideoStarted */
	void c();

	/** onRewardedVideoAdClosed */
	void d();

	void onRewarded(RewardItem reward);

	/** onRewardedVideoAdLeftApplication */
	void e();

	void onRewardedVideoAdFailedToLoad(int errorCode);
}
