package com.brimero.luckybannyevolution;

/**
 * Operations the shared game code calls on the hosting platform: Play Games sign-in, leaderboards
 * and the cloud save, ads, in-app purchases, the notification service, the MyChu skins, consent,
 * the version check, orientation and toasts.
 */
public interface PlatformServices {

	void submitMergeCount(long mergeCount);
	void submitTapCount(long tapCount);
	void setOrientation(int orientation);
	void submitCoffeeUsed(long coffeeUsed);

	void submitEvolutionsPurchased(long evolutionsPurchased);
	/**
	 * Amounts are passed as long, but getSavedGems returns int.
	 */
	void submitCoinsSpent(long coinsSpent);
	void submitGemsSpent(long gemsSpent);

	double getSavedCoins();
	int getSavedEvolution();
	void showLongToast(String message);

	void enableMyChu2BunniesSkin();

	/**
	 * Shows the leaderboards screen
	 */
	void showLeaderboard();

	/**
	 * Sends the bunny skin to the MyChu app
	 */
	void enableMyChuBunniesSkin();

	/**
	 * Shows the consent form
	 */
	void showConsentForm();

	/** 
	 * Returns whether a player is signed in to Play Games. 
	 */
	boolean isSignedIn();

	/**
	 * Showing the banner ad 
	 */
	void showBanner();

	/**
	 * Hiding the banner ad 
	 */
	void hideBanner();

	/**
	 * Showing an interstitial ad
	 */
	void showInterstitialAd();

	/**
	 * Showing a rewarded video
	 */
	void showRewardedVideo();
	
	/**
	 * Returns whether a rewarded video is loaded.
	 */
	boolean isRewardedVideoAvailable();

	void buyGemsPack200();

	void restoreSavedGame();

	void buyCoinBooster();

	void signIn();

	void saveSnapshot();

	int getVersionCode();

	void signOut();

	void buyStarterPack();

	void buyGemsPack500();

	void buyGemsPack30();

	void fetchLatestVersion();

	void startNotificationService();

	void stopNotificationService();

	int getSavedGems();

	int getSavedTitans();

}
