/*
 * Holds the game's balancing tables and display texts in one lazily created shared instance, plus
 * a few static tunables. The instance arrays start as zeros and nulls; loadData fills them,
 * deriving coin prices, gem prices, per-level income and upgrade values from seeds by recurrence
 * and writing the rest as fixed entries. Parallel arrays share an index: pet level for the
 * 18-entry tables, and upgrade kind then level for the two-dimensional upgrade tables. Other
 * classes read the arrays directly, for example incomePerSecond by pet level and upgradeValues[1]
 * as the coffee pulse count in PetActor.
 */
package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;

public class GameConfig {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static GameConfig instance;

    public static boolean debugMode = false;

    public static int levelsPerRoom = 6;
    public static int petSlotCount = 16;
    public static int offerCount = 6;
    public static int upgradeCount = 7;
    public static int levelCount = 10;

    public static int boosterDuration = 300;

    /**
     * The 18-entry arrays are indexed by pet level, 0 to 17, and loadData's loops use the literal
     * 18, so array sizes and loop bounds must change together.
     */
    public long[] coinPrices = new long[18];
    public int[] gemPrices = new int[18];
    public int[] incomePerSecond = new int[18];
    public String[] petNames = new String[18];
    public String[] incomeTexts = new String[18];

    public String[] titanNames = new String[5];
    public String[] titanBonuses = new String[5];

    /**
     * Sized from the static counts when the instance is constructed, so upgradeCount and
     * levelCount must hold their final values before getInstance first runs; changing them later
     * leaves these arrays at the old size while the loops over levelCount in loadData would use
     * the new one.
     */
    public String[] upgradeNames = new String[upgradeCount];
    public String[] upgradeDescriptions = new String[upgradeCount];
    public long[][] upgradeCosts = new long[upgradeCount][levelCount];
    public int[][] upgradeValues = new int[upgradeCount][levelCount];

    public String[] offerTexts = new String[offerCount];
    public String[] storeUrls = new String[3];
    public String[] storeTitles = new String[3];

    public String[] achievementTexts = new String[9];
    public int[] achievementRewards = new int[9];

    public String creditsText;
    public String coinBoosterPrice = "";
    public String gemsPack30Price = "";
    public String gemsPack200Price = "";
    public String gemsPack500Price = "";
    public String starterPackPrice = "";

    public static int purchaseType;
    public static int moneyBoxMinutes;
    public static boolean petShopNotification;

    /**
     * Taken at construction and used by loadData to format the income texts.
     */
    GameUtils utils = GameUtils.getInstance();

    private GameConfig() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance. It does not call
     * loadData; the tables stay empty until someone does.
     */
    public static synchronized GameConfig getInstance() {
        if (instance == null) {
            instance = new GameConfig();
        }

        return instance;
    }

    /**
     * Writes every table from scratch, so calling it again restores the same values. It must run
     * before anything reads the arrays, since until then they hold zeros and nulls.
     */
    public void loadData() {
        // Each entry pairs with storeTitles at the same index.
        storeUrls[0] = "https://play.google.com/store/apps/details?id=com.pixelgrove.mychuevolution";
        storeUrls[1] = "https://play.google.com/store/apps/details?id=com.bramblebit.fluffysushi";
        storeUrls[2] = "https://play.google.com/store/apps/details?id=com.bramblebit.fluffybubble";

        storeTitles[0] = "My Chu - Evolution Game";
        storeTitles[1] = "Fluffy Sushi";
        storeTitles[2] = "Fluffy Bubble";

        // Index 0 costs nothing; index 1 is the seed the recurrence below multiplies from.
        coinPrices[0] = 0;
        coinPrices[1] = 560;

        // Each price is 2.8 times the previous one, truncated to long. Example: 560 becomes
        // 1568, then 4390. The multiply is done in float, so large entries carry float rounding.
        for (int i = 2; i < 18; i++) {
            coinPrices[i] = (long) (coinPrices[i - 1] * 2.8f);
        }

        gemPrices[0] = 1;

        // currentPrice is the value written next, and counter counts how many entries have
        // received it since the last rise.
        int currentPrice = 1;
        int counter = 0;

        // Prices rise by one after every three entries. Entries 0 to 3 get 1, 4 to 6 get 2, 7 to 9
        // get 3, 10 to 12 get 4, 13 to 15 get 5, and 16 to 17 get 6.
        for (int i = 1; i < 18; i++) {
            gemPrices[i] = currentPrice;
            counter++;

            if (counter > 2) {
                currentPrice++;
                counter = 0;
            }
        }

        // Levels 0 to 4 are fixed; later levels follow the recurrence below.
        incomePerSecond[0] = 0;
        incomePerSecond[1] = 1;
        incomePerSecond[2] = 2;
        incomePerSecond[3] = 5;
        incomePerSecond[4] = 10;

        // Each level earns twice the previous plus 3: 10 gives 23, then 49, then 101, reaching
        // 106493 at index 17, well inside int range.
        for (int i = 5; i < 18; i++) {
            incomePerSecond[i] = incomePerSecond[i - 1] * 2 + 3;
        }

        petNames[0] = "Egg";
        petNames[1] = "Baby";
        petNames[2] = "Sleepy";
        petNames[3] = "Carrot";
        petNames[4] = "Coffee";
        petNames[5] = "Gamer";
        petNames[6] = "Lucky";
        petNames[7] = "Ice-cream";
        petNames[8] = "Nerdy";
        petNames[9] = "Cactus";
        petNames[10] = "Music";
        petNames[11] = "Boss";
        petNames[12] = "Lazy";
        petNames[13] = "Bottled";
        petNames[14] = "Zombie";
        petNames[15] = "Pirate";
        petNames[16] = "Bread";
        petNames[17] = "Robo";

        // Must run after incomePerSecond is filled, since each text formats that level's rate;
        // index 0 formats a rate of 0.
        for (int i = 0; i < 18; i++) {
            incomeTexts[i] = "produce " + utils.formatLong(incomePerSecond[i], " coins/sec");
        }

        titanNames[0] = "Astro Titan";
        titanNames[1] = "Alien Titan";
        titanNames[2] = "Spooky Titan";
        titanNames[3] = "Cloud Titan";
        titanNames[4] = "Yin-Yang Titan";

        titanBonuses[0] = "+50% to coin production";
        titanBonuses[1] = "+50% to coin production";
        titanBonuses[2] = "+50% to coin production";
        titanBonuses[3] = "+50% to coin production";
        titanBonuses[4] = "+50% to coin production";

        upgradeNames[0] = "Eggs delivery";
        upgradeNames[1] = "Coffee boost";
        upgradeNames[2] = "Coffee delivery";
        upgradeNames[3] = "Diamond delivery";
        upgradeNames[4] = "Egg quality";
        upgradeNames[5] = "Magnet boost";
        upgradeNames[6] = "Piggy bank";

        upgradeDescriptions[0] = "Deliver eggs faster!";
        upgradeDescriptions[1] = "Increase double coin production time";
        upgradeDescriptions[2] = "Faster coffee refil";
        upgradeDescriptions[3] = "Less merges to get dymant";
        upgradeDescriptions[4] = "Increase chance of better pets";
        upgradeDescriptions[5] = "Less time on pets merge";
        upgradeDescriptions[6] = "Increase pigy bank effect";

        // Each row is one upgrade kind and each column a level, and column 0 is 0 in every row.
        // From some level on each row switches to negative entries, at level 4 for row 0, level 5
        // for rows 4 and 6, and level 6 for the rest.
        upgradeCosts[0][0] = 0;
        upgradeCosts[0][1] = 500;
        upgradeCosts[0][2] = 3000;
        upgradeCosts[0][3] = 10000;
        upgradeCosts[0][4] = -3;
        upgradeCosts[0][5] = -7;
        upgradeCosts[0][6] = -10;
        upgradeCosts[0][7] = -20;
        upgradeCosts[0][8] = -30;
        upgradeCosts[0][9] = -40;

        upgradeCosts[1][0] = 0;
        upgradeCosts[1][1] = 500;
        upgradeCosts[1][2] = 3000;
        upgradeCosts[1][3] = 10000;
        upgradeCosts[1][4] = 100000;
        upgradeCosts[1][5] = 1000000;
        upgradeCosts[1][6] = -5;
        upgradeCosts[1][7] = -10;
        upgradeCosts[1][8] = -20;
        upgradeCosts[1][9] = -30;

        upgradeCosts[2][0] = 0;
        upgradeCosts[2][1] = 500;
        upgradeCosts[2][2] = 3000;
        upgradeCosts[2][3] = 10000;
        upgradeCosts[2][4] = 100000;
        upgradeCosts[2][5] = 1000000;
        upgradeCosts[2][6] = -5;
        upgradeCosts[2][7] = -10;
        upgradeCosts[2][8] = -20;
        upgradeCosts[2][9] = -30;

        upgradeCosts[3][0] = 0;
        upgradeCosts[3][1] = 30000;
        upgradeCosts[3][2] = 150000;
        upgradeCosts[3][3] = 750000;
        upgradeCosts[3][4] = 3800000;
        upgradeCosts[3][5] = 18800000;
        upgradeCosts[3][6] = -5;
        upgradeCosts[3][7] = -10;
        upgradeCosts[3][8] = -20;
        upgradeCosts[3][9] = -30;

        upgradeCosts[4][0] = 0;
        upgradeCosts[4][1] = 20000;
        upgradeCosts[4][2] = 50000;
        upgradeCosts[4][3] = 250000;
        upgradeCosts[4][4] = 1000000;
        upgradeCosts[4][5] = -20;
        upgradeCosts[4][6] = -30;
        upgradeCosts[4][7] = -40;
        upgradeCosts[4][8] = -50;
        upgradeCosts[4][9] = -60;

        upgradeCosts[5][0] = 0;
        upgradeCosts[5][1] = 500;
        upgradeCosts[5][2] = 5000;
        upgradeCosts[5][3] = 25000;
        upgradeCosts[5][4] = 250000;
        upgradeCosts[5][5] = 2500000;
        upgradeCosts[5][6] = -5;
        upgradeCosts[5][7] = -10;
        upgradeCosts[5][8] = -15;
        upgradeCosts[5][9] = -20;

        upgradeCosts[6][0] = 0;
        upgradeCosts[6][1] = 500;
        upgradeCosts[6][2] = 5000;
        upgradeCosts[6][3] = 25000;
        upgradeCosts[6][4] = 250000;
        upgradeCosts[6][5] = -5;
        upgradeCosts[6][6] = -10;
        upgradeCosts[6][7] = -15;
        upgradeCosts[6][8] = -20;
        upgradeCosts[6][9] = -25;

        // Each row of upgradeValues starts at a level 0 seed and steps by a constant per level.
        // Row 0 falls by 1, from 11 to 2 at level 9.
        upgradeValues[0][0] = 11;

        for (int i = 1; i < levelCount; i++) {
            upgradeValues[0][i] = upgradeValues[0][i - 1] - 1;
        }

        // Row 1 rises by 10, from 30 to 120; PetActor uses it as the number of coin pulses in one
        // coffee feed.
        upgradeValues[1][0] = 30;

        for (int i = 1; i < levelCount; i++) {
            upgradeValues[1][i] = upgradeValues[1][i - 1] + 10;
        }

        // Row 2 falls by 1, from 20 to 11.
        upgradeValues[2][0] = 20;

        for (int i = 1; i < levelCount; i++) {
            upgradeValues[2][i] = upgradeValues[2][i - 1] - 1;
        }

        // Row 3 falls by 5, from 80 to 35.
        upgradeValues[3][0] = 80;

        for (int i = 1; i < levelCount; i++) {
            upgradeValues[3][i] = upgradeValues[3][i - 1] - 5;
        }

        // Row 4 rises by 1, from 1 to 10.
        upgradeValues[4][0] = 1;

        for (int i = 1; i < levelCount; i++) {
            upgradeValues[4][i] = upgradeValues[4][i - 1] + 1;
        }

        // Row 5 falls by 1, from 10 to 1, so it stays positive through level 9.
        upgradeValues[5][0] = 10;

        for (int i = 1; i < levelCount; i++) {
            upgradeValues[5][i] = upgradeValues[5][i - 1] - 1;
        }

        // Row 6 rises by 30, from 120 to 390.
        upgradeValues[6][0] = 120;

        for (int i = 1; i < levelCount; i++) {
            upgradeValues[6][i] = upgradeValues[6][i - 1] + 30;
        }

        // Six entries, one for each of the offerCount slots.
        offerTexts[0] = "Free Diamond!";
        offerTexts[1] = "99 Gems, 100.000 coins, no ads";
        offerTexts[2] = "30 Gems, no ads";
        offerTexts[3] = "200 Gems, no ads";
        offerTexts[4] = "500 Gems, no ads";
        offerTexts[5] = "Double coin production forever, no ads";

        // A single string with embedded line breaks.
        creditsText = "'Showbiz' by Alex Morrow (alexmorrowmusic.example)\nLicensed under Creative Commons: By Attribution 4.0 International (CC BY 4.0)\nhttps://creativecommons.org/licenses/by/4.0/\n\nOther used SFX are licensed from soundrangers.com or created by Team Pixelgrove";

        // Reads petNames, so it must stay after the pet names are assigned; indexes 6, 9 and 14
        // choose the pets named by the first three achievements.
        achievementTexts[0] = "Reach " + petNames[6];
        achievementTexts[1] = "Reach " + petNames[9];
        achievementTexts[2] = "Reach " + petNames[14];
        achievementTexts[3] = "Unlock first Titan";
        achievementTexts[4] = "Purchase 100 pets";
        achievementTexts[5] = "Merge 100 pets";
        achievementTexts[6] = "Unlock all pets";
        achievementTexts[7] = "Spend 1,000,000 coins";
        achievementTexts[8] = "Use Coffee Booster 100 times";

        // Each reward pairs with achievementTexts at the same index.
        achievementRewards[0] = 2;
        achievementRewards[1] = 5;
        achievementRewards[2] = 25;
        achievementRewards[3] = 15;
        achievementRewards[4] = 10;
        achievementRewards[5] = 10;
        achievementRewards[6] = 50;
        achievementRewards[7] = 20;
        achievementRewards[8] = 10;
    }
}
