/*
 * Holds the whole saved game state in static fields, so any class can read and change it without a
 * reference, and copies that state to and from one libGDX Preferences store. Construction seeds a
 * single card 0 pet and then calls load, which reads every key with the current field value as its
 * default, so keys absent from the store keep the in-code starting values. save writes the same
 * keys back, stamps closeTime in minutes and flushes. calculateMoneyBoxCoins later compares the
 * clock with that stamp to pay out coins earned while the game was closed. Outside this class,
 * coins and gems change only through the static accessors, where spending also feeds the lifetime
 * counters.
 */
package com.brimero.luckybannyevolution.state;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.data.GameConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Date;

public class GameSettings {

    public static boolean room1Discovered;
    public static boolean room2Discovered;
    public static boolean room3Discovered;
    public static boolean googlePlayGamesEnabled = true;
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static boolean notificationsEnabled = true;
    public static boolean adsHidden = false;
    public static boolean appRated = false;
    public static boolean coinBoosterPurchased = false;
    public static boolean starterPackPurchased = false;
    public static int currentRoom = 0;
    /**
     * Kept as a double and stored through putDouble and getDouble, since Preferences has no double
     * type.
     */
    private static double coins = 800;
    private static int gems = 1;
    public static int barProgress = 50;
    public static long closeTime = 0;
    public static boolean coinTextShown = true;
    public static boolean magnetActive = true;
    public static boolean x2CoinBoostDialogShown = false;

    /**
     * Arrays of 18 are indexed by pet card, and load, save and the income loops all hard-code 18
     * to match.
     */
    public static int[] petsCountByEvolution = new int[18];
    public static int[] petsBought = new int[18];
    /**
     * Sized by GameConfig.upgradeCount, which load, save and resetGame loop over; entry 6 also
     * selects the money box cap in calculateMoneyBoxCoins.
     */
    public static int[] boosterLevels = new int[GameConfig.upgradeCount];
    public static boolean[] achievementsRewarded = new boolean[9];
    public static boolean[] titansDiscovered = new boolean[5];

    public static long coinsSpent = 0;
    public static int gemsSpent = 0;
    public static int coffeeUsed = 0;
    public static int petMerges = 0;
    public static int petsPurchased = 0;
    public static long tapCount = 0;

    private GameConfig config = GameConfig.getInstance();
    private MainGame game;

    public GameSettings(final MainGame game) {
        this.game = game;
        // Set before load, so a store with no "petsCountByEvolution0" key starts the player with
        // one card 0 pet; a stored value replaces it.
        petsCountByEvolution[0] = 1;
        load();
    }


    public void load() {
        Preferences save = Gdx.app.getPreferences(MainGame.PREFS_NAME);
        // Every read passes the current field as its default, so a missing key keeps the value
        // already in memory. Each key string must match the one written in save, or the value is
        // lost on the next load.
        googlePlayGamesEnabled = save.getBoolean("googlePlayGames", googlePlayGamesEnabled);
        soundEnabled = save.getBoolean("sound", soundEnabled);
        notificationsEnabled = save.getBoolean("notifications", notificationsEnabled);
        musicEnabled = save.getBoolean("music", musicEnabled);
        adsHidden = save.getBoolean("hideAds", adsHidden);

        // MainGame.adsRemoved overrides the stored flag, and save then skips writing hideAds, so
        // this override is never persisted.
        if(MainGame.adsRemoved) adsHidden = true;

        appRated = save.getBoolean("appRated", appRated);
        coinBoosterPurchased = save.getBoolean("inAppPurchase2xCoinBooster", coinBoosterPurchased);
        starterPackPurchased = save.getBoolean("inAppPurchaseStarterPack", starterPackPurchased);

        currentRoom = save.getInteger("curRoom", currentRoom);
        coins = getDouble(save, "coins", coins);
        gems = save.getInteger("gems", gems);
        barProgress = save.getInteger("dymantBarProgress", barProgress);
        // Unlike the other reads, the default here is 0 rather than the field. A store that was
        // never saved therefore gives closeTime 0, and calculateMoneyBoxCoins then sees the whole
        // time since the epoch, which its cap limits.
        closeTime = save.getLong("cloaseTime", 0L);
        coinTextShown = save.getBoolean("coinText", coinTextShown);
        magnetActive = save.getBoolean("magnetActive", magnetActive);
        x2CoinBoostDialogShown = save.getBoolean("x2CoinBoostDialogShowed", x2CoinBoostDialogShown);

        room1Discovered = save.getBoolean("room1Discovered", room1Discovered);
        room2Discovered = save.getBoolean("room2Discovered", room2Discovered);
        room3Discovered = save.getBoolean("room3Discovered", room3Discovered);


        for(int i=0; i<18; i++) {
            petsCountByEvolution[i] = save.getInteger("petsCountByEvolution" + i, petsCountByEvolution[i]);
        }

        for(int i=0; i<18; i++) {
            petsBought[i] = save.getInteger("petsBought" + i, petsBought[i]);
        }

        for(int i=0; i<GameConfig.upgradeCount; i++) {
            boosterLevels[i] = save.getInteger("boosterLevels" + i, boosterLevels[i]);
        }
        for(int i=0; i<9; i++) {
            achievementsRewarded[i] = save.getBoolean("achievementsRewarded" + i, achievementsRewarded[i]);
        }
        for(int i=0; i<5; i++) {
            titansDiscovered[i] = save.getBoolean("titansDiscovered" + i, titansDiscovered[i]);
        }

        GameUtils.getInstance().log("titansDiscovered[0] " + titansDiscovered[0]);
        GameUtils.getInstance().log("titansDiscovered[1] " + titansDiscovered[1]);
        GameUtils.getInstance().log("titansDiscovered[2] " + titansDiscovered[2]);

        coinsSpent = save.getLong("coinsSpent", coinsSpent);
        gemsSpent = save.getInteger("gemsSpent", gemsSpent);
        coffeeUsed = save.getInteger("coffeeUsed", coffeeUsed);
        petMerges = save.getInteger("petMerges", petMerges);
        petsPurchased = save.getInteger("petsPurchased", petsPurchased);
        tapCount = save.getLong("tapCount", tapCount);

        GameUtils.getInstance().log("calculateCollectedCoinsInMoneyBox " + calculateMoneyBoxCoins());
        GameUtils.getInstance().log("calculateCollectedCoinsInMoneyBox " + calculateMoneyBoxCoins());
        GameUtils.getInstance().log("calculateCollectedCoinsInMoneyBox " + calculateMoneyBoxCoins());

        // Runs after everything is loaded, so the reset values replace the stored ones; they stay
        // in memory only until save is next called.
        if(MainGame.resetOnLoad) resetGame();
    }

    public void save() {
        // Whole minutes since the epoch; calculateMoneyBoxCoins subtracts this from the current
        // minute count.
        closeTime = new Date().getTime() / 60000;
        Preferences save = Gdx.app.getPreferences(MainGame.PREFS_NAME);
        save.putBoolean("googlePlayGames", googlePlayGamesEnabled);
        save.putBoolean("sound", soundEnabled);
        save.putBoolean("music", musicEnabled);
        save.putBoolean("notifications", notificationsEnabled);
        // While MainGame.adsRemoved is set, the stored hideAds value is left as it was.
        if(!MainGame.adsRemoved){
            save.putBoolean("hideAds", adsHidden);
        }


        save.putBoolean("appRated", appRated);
        save.putBoolean("inAppPurchase2xCoinBooster", coinBoosterPurchased);
        save.putBoolean("inAppPurchaseStarterPack", starterPackPurchased);

        save.putInteger("curRoom", currentRoom);
        putDouble(save, "coins", coins);
        save.putInteger("gems", gems);
        save.putInteger("dymantBarProgress", barProgress);
        save.putLong("cloaseTime", closeTime);
        save.putBoolean("coinText", coinTextShown);
        save.putBoolean("magnetActive", magnetActive);
        save.putBoolean("x2CoinBoostDialogShowed", x2CoinBoostDialogShown);

        save.putBoolean("room1Discovered", room1Discovered);
        save.putBoolean("room2Discovered", room2Discovered);
        save.putBoolean("room3Discovered", room3Discovered);

        for(int i=0; i<18; i++) {
            save.putInteger("petsCountByEvolution" + i, petsCountByEvolution[i]);
        }

        for(int i=0; i<18; i++) {
            save.putInteger("petsBought" + i, petsBought[i]);
        }

        for(int i=0; i<GameConfig.upgradeCount; i++) {
            save.putInteger("boosterLevels" + i, boosterLevels[i]);
        }
        for(int i=0; i<9; i++) {
            save.putBoolean("achievementsRewarded" + i, achievementsRewarded[i]);
        }
        for(int i=0; i<5; i++) {
            save.putBoolean("titansDiscovered" + i, titansDiscovered[i]);
        }

        save.putLong("coinsSpent", coinsSpent);
        save.putInteger("gemsSpent", gemsSpent);
        save.putInteger("coffeeUsed", coffeeUsed);
        save.putInteger("petMerges", petMerges);
        save.putInteger("petsPurchased", petsPurchased);
        save.putLong("tapCount", tapCount);

        // The put calls only stage values; flush writes them to storage.
        save.flush();
    }

    public static double getCoins() {
        return coins;
    }

    public static void setCoins(double newCoins) {
        coins = newCoins;
    }

    public static void addCoins(double addCoins) {
        coins += addCoins;
    }

    /**
     * Nothing here checks the balance, so coins drop below zero when the amount is larger. The
     * amount also adds to coinsSpent, which the statistics popup shows and achievement 7 in
     * ProgressTracker measures. setCoins and addCoins leave coinsSpent alone.
     */
    public static void spendCoins(double spendCoins) {
        coins -= spendCoins;
        coinsSpent += spendCoins;
    }

    public static int getGems() {
        return gems;
    }

    public static void setGems(int newGems) {
        gems = newGems;
    }

    public static void addGems(int addGems) {
        gems += addGems;
    }

    /**
     * Works like spendCoins, but for gems: the balance can go negative and the amount adds to
     * gemsSpent.
     */
    public static void spendGems(int spendGems) {
        gems -= spendGems;
        gemsSpent += spendGems;
    }

    public double calculateMoneyBoxCoins() {

        double collectedCoins = 0;
        int timeMin = 0;

        // Elapsed whole minutes between now and the saved closeTime. The absolute value keeps the
        // count positive if the clock reads earlier than the stamp.
        timeMin = (int) Math.abs(new Date().getTime()/60000 - closeTime);

        GameConfig.moneyBoxMinutes = timeMin;
        // The cap comes from upgradeValues row 6 at the level of booster 6. The capped minute
        // count is left in GameConfig.moneyBoxMinutes.
        int max = config.upgradeValues[6][boosterLevels[6]];
        GameConfig.moneyBoxMinutes = GameUtils.getInstance().min(GameConfig.moneyBoxMinutes, max);

        // The payout is base pet income per second times the capped minutes times 60, without the
        // titan boost or the x2 multiplier used by ProgressTracker.calculateIncome. Example:
        // income 10 per second, 30 minutes away and a cap of 120 gives 10*30*60 = 18000. At 200
        // minutes away the cap applies, giving 10*120*60 = 72000.
        collectedCoins = getPetIncomePerSecond() * GameConfig.moneyBoxMinutes * 60l;

        return collectedCoins;
    }

    /**
     * Each card's product is cast to long before it is added, so if incomePerSecond holds
     * fractions, each card's share is truncated separately.
     */
    private long getPetIncomePerSecond() {
        long collectedCoins = 0;
        for (int petId = 0; petId < 18; ++petId) {
            collectedCoins += (long) (GameSettings.petsCountByEvolution[petId] * GameConfig.getInstance().incomePerSecond[petId]);
        }
        return collectedCoins;
    }

    /**
     * The double's 64 bits are stored as a long. getDouble turns them back, and its default is
     * converted the same way, so a missing key returns defaultValue unchanged.
     */
    void putDouble(Preferences prefs, String key, double value) {
        prefs.putLong(key, Double.doubleToRawLongBits(value));
    }

    double getDouble (Preferences prefs, String key, double defaultValue) {
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(defaultValue)));
    }

    /**
     * Runs only when MainGame.resetOnLoad is set. It zeroes the pet, booster and achievement
     * arrays, then gives every card a count of 1 and marks every titan discovered. closeTime,
     * currentRoom, gemsSpent, petsPurchased, tapCount and the sound, music, notification and ad
     * flags keep their loaded values.
     */
    private void resetGame() {
        for(int i=0; i<18; i++) {
            petsCountByEvolution[i] = 0;
            petsBought[i] = 0;
        }
        for(int i=0; i<GameConfig.upgradeCount; i++) {
            boosterLevels[i] = 0;
        }
        for(int i=0; i<9; i++) {
            achievementsRewarded[i] = false;
        }

        coins = 500000000;
        gems = 1;
        appRated = false;

        coinsSpent = 0;
        coffeeUsed = 0;
        petMerges = 99;

        for (int i = 0; i < petsCountByEvolution.length; i++) {
            petsCountByEvolution[i] = 1;
        }
        for (int i = 0; i < titansDiscovered.length; i++) {
            titansDiscovered[i] = true;
        }

        barProgress = 75;
        x2CoinBoostDialogShown = false;
        coinBoosterPurchased = false;
        starterPackPurchased = false;
        room1Discovered = false;
        room2Discovered = false;
        room3Discovered = false;
    }

}
