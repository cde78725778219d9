package com.brimero.luckybannyevolution;

/**
 * Operations the shared game code calls on the hosting platform: progress, coins, audio, ads,
 * menus, store and tutorial.
 */
public interface PlatformServices {

	void setBestTime(long bestTime);
	void setElapsedTime(long elapsedTime);
	void setLevel(int level);
	void setLastPlayed(long timeLastPlayed);

	void setTotalCoins(long totalCoins);
	/**
	 * Coin amounts are passed as long, but getCoins returns int.
	 */
	void addCoins(long coins);
	void spendCoins(long coins);

	double getProgress();
	int getLevel();
	void setPlayerName(String name);

	void submitAchievements();

	/**
	 * Shows native platform specific achievements interface
	 */
	void showAchievements();

	/**
	 * Exit the application
	 */
	void exitGame();

	/**
	 * Send feedback
	 */
	void sendFeedback();

	/** 
	 * Returns whether the music is enabled. 
	 */
	boolean isMusicEnabled();

	/**
	 * Pausing the background music 
	 */
	void pauseMusic();

	/**
	 * Resuming the background music 
	 */
	void resumeMusic();

	/**
	 * Playing a sound
	 */
	void playSound();

	/**
	 * Stopping a sound
	 */
	void stopSound();
	
	/**
	 * Returns whether the sound is enabled.
	 */
	boolean isSoundEnabled();

	void restartGame();

	void rateApp();

	void shareGame();

	void showInterstitialAd();

	void showRewardedVideo();

	int getRewardCount();

	void hideBanner();

	void hideMenu();

	void showMenu();

	void openStore();

	void showLoadingScreen();

	void startTutorial();

	void skipTutorial();

	int getCoins();

	int getLives();

}
