/*
 * Plain record that Gson turns into and out of the saved-game JSON, filled from and applied to
 * GameSettings by GameSaver. Fields start at their defaults, so a new instance stands for an empty
 * game.
 */
package com.brimero.luckybannyevolution;

import com.brimero.luckybannyevolution.data.GameConfig;
import com.google.gson.annotations.SerializedName;

// JSON keys match the existing save format
public class SaveData {

    /**
     * Old saves are read by key, so a field may be renamed but its letter must stay.
     */
    @SerializedName("a")
    public boolean coinBoosterPurchased = false;
    @SerializedName("b")
    public boolean starterPackPurchased = false;

    /** Our business currency */
    @SerializedName("c")
    public double coins = 0;
    @SerializedName("d")
    public int gems = 0;
    @SerializedName("e")
    public int barProgress = 0;

    @SerializedName("f")
    public boolean room1Discovered = false;
    @SerializedName("g")
    public boolean room2Discovered = false;
    @SerializedName("h")
    public boolean room3Discovered = false;

    /**
     * GameSaver.findHighestPet reads exactly indices 0 to 17.
     */
    @SerializedName("i")
    public int[] petsCountByEvolution = new int[18];
    @SerializedName("j")
    public int[] petsBought = new int[18];

    @SerializedName("k")
    public int[] boosterLevels = new int[GameConfig.upgradeCount];

    @SerializedName("l")
    public boolean[] achievementsRewarded = new boolean[9];
    /**
     * Only the first three entries feed GameSaver.computeTitanProgress.
     */
    @SerializedName("m")
    public boolean[] titansDiscovered = new boolean[5];

    @SerializedName("n")
    public long coinsSpent = 0;
    @SerializedName("o")
    public int  gemsSpent = 0;
    @SerializedName("p")
    public int  coffeeUsed = 0;
    @SerializedName("q")
    public int  petMerges = 0;
    @SerializedName("r")
    public int  petsPurchased = 0;
    @SerializedName("s")
    public long tapCount = 0;

}
