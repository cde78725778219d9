/*
 * libGDX entry point that owns the game's managers and many static flags shared across the app.
 * create loads GameConfig, builds the managers, starts a five-second splash timer and, on Android
 * only, fetches the latest version, schedules a cloud-save check and stops the notification
 * service. pause saves settings and, on Android, restarts notifications and unlocks skins. dispose
 * releases the current screen and assets.
 */
package com.brimero.luckybannyevolution;

import com.brimero.luckybannyevolution.data.GameConfig;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.brimero.luckybannyevolution.state.ProgressTracker;
import com.brimero.luckybannyevolution.state.ResourceManager;
import com.brimero.luckybannyevolution.state.ScreenManager;
import com.brimero.luckybannyevolution.state.SoundManager;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Timer;

public class MainGame extends Game
{
	/**
	 * Gates the debug toasts in BillingManager and GameSaver and IabHelper's debug logging.
	 */
	public static boolean debug = false;

	public static boolean splashDone = false;

	public static boolean tutorialShown = false;

	public static boolean rewardPending = false;

	public static boolean vibrateEnabled = false;

	public static boolean firstLaunch = false;

	public static int sessionCount;

    public static int WIDTH = 600;
    public static int HEIGHT = 1024;

	public static float viewWidth;
	public static float viewHeight;

	/**
	 * Preferences file that BillingManager.savePurchaseState writes to.
	 */
	public static String PREFS_NAME = "luckybunnyevolutionprefs";
	public static String SNAPSHOT_NAME = "luckybannyevolutionsnapshot";
	
	public static String BLOG_URL = "http://studio.example/2018/08/luckybunny.html";
	public static boolean shareEnabled = false;

	public static boolean iapReady = false;
	public static boolean adsReady = false;

	public static int pendingAds = 0;

	public static boolean ratePrompted = false;
	public static boolean inputLocked = false;
	public static boolean gameOver = false;
	public static boolean menuOpen = false;
	/**
	 * Set by GameSaver.load after a save parses.
	 */
	public static boolean savedGameFound = false;
	public static boolean paused = false;

	public static int coinAdCount = 0;
	public static int installedVersion = 0;
	public static int latestAppVersion = 0;
	public static int videoRewardType = 0;

	public static float touchX;
	public static float touchY;
	public static float baseX;
	public static float baseY;

	public static boolean premiumActive = false;
	public static boolean skipIntro = false;
	public static boolean resetOnLoad = false;
	public static boolean adsRemoved = false;
	public static boolean showTestPrefs = false;
	public static boolean showNoAds = false;
	public static boolean userInEurope = false;
	public static boolean rewardVideoStarted = false;
	public static boolean rewardAdPending = false;
	public static boolean interstitialPending = false;
	public static boolean playGamesConnected = false;
	public static boolean playGamesDisconnected = false;

	//LATE INITIALIZATION
	public ResourceManager assets;

	public PlatformServices platformServices;

	public SoundManager audio;
	public GameSettings settings;
	public ScreenManager screenManager;
	public ProgressTracker progressTracker;

	/**
	 * Leaves platformServices null; create and pause call it on Android, so an Android launch
	 * needs the other constructor.
	 */
	public MainGame(){
		this.platformServices = null;
	}

	public MainGame(PlatformServices services){
		this.platformServices = services;
	}

	@Override
	public void create() {

		GameConfig gameConfig = GameConfig.getInstance();
		// Config is loaded before any manager is built.
		gameConfig.loadData();

		//init manager & services
		assets = new ResourceManager();
		settings = new GameSettings(this);
		screenManager = new ScreenManager(this);
		// Built after settings and assets because its constructor receives both.
		audio = new SoundManager(settings,assets);
		progressTracker = new ProgressTracker(this);

		// Catching BACK stops the system from handling the key itself, so screens can react to it.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);

		splashDone = false;

		installedVersion = GameUtils.getInstance().getInstalledVersion(this);

		// Splash Screen
		Timer splashTimer = new Timer();
		// Five seconds after create, splashDone turns true.
		splashTimer.scheduleTask(new Timer.Task(){
			@Override public void run (){
				MainGame.splashDone = true;
			}
		},5);

		if (Gdx.app.getType() == Application.ApplicationType.Android){

			// VERSION CHECK
			platformServices.fetchLatestVersion();

			// two minutes in, a game ahead of its cloud copy is saved to the cloud
			if(GameSettings.googlePlayGamesEnabled) {
				Timer adTimer = new Timer();
				adTimer.scheduleTask(new Timer.Task() {
					@Override
					public void run() {

						// For example, saved titans 1 and local 2 save; saved 2, local 2, saved
						// evolution 5 and local 7 save; with saved evolution 8 instead, nothing is
						// saved.
						if(platformServices.getSavedTitans() < progressTracker.countConsecutiveTitans())
							platformServices.saveSnapshot();
						else if (platformServices.getSavedTitans() <= progressTracker.countConsecutiveTitans()
								&& platformServices.getSavedEvolution() <= progressTracker.getHighestEvolution())
							platformServices.saveSnapshot();
					}
				}, 120);
			}

			// NOTIFICATIONS: the reminder service stops while the game runs
			platformServices.stopNotificationService();
		}
	}

	@Override
	public void render() {
		super.render();
	}

	@Override
	public void dispose() {
		//we need to manually dispose the current Screen
		//since we have no "super"-hidden.
		screenManager.disposeCurrent();
		// Runs after the screen is disposed, so the screen is gone before the assets it uses are
		// released.
		assets.dispose();
	}

	@Override
	public void pause() {
		super.pause();
		// Settings are saved on every pause, on every platform.
		settings.save();

		if(Gdx.app.getType() == Application.ApplicationType.Android){

			// Notification
			if(GameSettings.notificationsEnabled)
				platformServices.startNotificationService();

			// Called on each pause once the first titan is discovered, not only the first time.
			if(GameSettings.titansDiscovered[0]) {
				platformServices.enableMyChu2BunniesSkin();
				platformServices.enableMyChuBunniesSkin();
			}

		}
	}
}
