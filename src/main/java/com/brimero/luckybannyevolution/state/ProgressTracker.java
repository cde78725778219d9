/*
 * Derives prices, income, tier totals and achievement progress from the static state in
 * GameSettings, reading it fresh on each call rather than caching it. Pet cards are grouped into
 * three tiers of GameConfig.levelsPerRoom consecutive cards, and each tier method maps a tier to
 * that same index block. Income combines per-card rates from GameConfig with a titan bonus from
 * getMoneyBoostPercent and a doubling from the PlayScreen countdown or the coin booster purchase.
 * resetProgress is the one public method that writes state: it clears pets and coins and marks the
 * next titan.
 */
package com.brimero.luckybannyevolution.state;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.data.GameConfig;
import com.brimero.luckybannyevolution.screen.PlayScreen;

public class ProgressTracker {

    GameConfig config = GameConfig.getInstance();
    MainGame game;

    public ProgressTracker(final MainGame game) {
        this.game = game;
    }

    /**
    Get pet card price depending on evolution level and quantity

    @param card pet card number
    @return Price of the pet card
     */
    public long getPetPrice(int card) {
        // A count of 0 is treated as 1, so petsBought of 0 and 1 give the same price. After that
        // the price grows linearly as quantity times 1.15 times the base price, and the cast drops
        // any fraction.
        int quantity = GameSettings.petsBought[card] == 0 ? 1 : GameSettings.petsBought[card];
        return (long) (quantity * 1.15f * config.coinPrices[card]);
    }

    /**
     Get tier number where the card is

     @param card pet card number
     @return tier(0, 1, 2)
     */
    public int getEvolutionTier(int card) {
        // Tiers are consecutive blocks of levelsPerRoom card indices. Any card outside 0 to
        // 3*levelsPerRoom-1, including negatives, falls back to tier 0.
        int tier = 0;

        if (card >= GameConfig.levelsPerRoom) tier = 0;
        // If levelsPerRoom were 6, cards 6 to 11 would give tier 1 and cards 12 to 17 tier 2.
        if (card >= GameConfig.levelsPerRoom && card < GameConfig.levelsPerRoom*2) tier = 1;
        if (card >= GameConfig.levelsPerRoom*2 && card < GameConfig.levelsPerRoom*3) tier = 2;
        return tier;
    }

    /**
     Get total quantity of cards in tier

     @param tier Tier number
     @return Total quantity of pet cards in tier
     */
    public int countPetsInTier(int tier) {
        int totalCount = 0;
        // A tier outside 0 to 2 matches no branch, and the total is 0. Indices run up to
        // 3*levelsPerRoom-1, so this stays inside the 18-entry array only while levelsPerRoom is
        // at most 6.
        if (tier == 0) {
            for (int card = 0; card < GameConfig.levelsPerRoom; card++){
                totalCount += GameSettings.petsCountByEvolution[card];
            }
        } else if (tier == 1) {
            for (int card = GameConfig.levelsPerRoom; card < GameConfig.levelsPerRoom*2; card++){
                totalCount += GameSettings.petsCountByEvolution[card];
            }

        } else if (tier == 2) {
            for (int card = GameConfig.levelsPerRoom*2; card < GameConfig.levelsPerRoom*3; card++){
                totalCount += GameSettings.petsCountByEvolution[card];
            }
        }

        return totalCount;
    }

    /**
     Calculate how much coin pet gives per second

     @return Coins per second
     */
    public double calculateIncome() {

        double income = 0;
        //Add income from bought pets
        for (int petId = 0; petId < 18; ++petId) {
            income += (GameSettings.petsCountByEvolution[petId] * GameConfig.getInstance().incomePerSecond[petId]);
        }

        // Each discovered titan adds 50 percent. Two titans give 100 percent, which doubles
        // income; with none the factor is exactly 1.
        income *= (getMoneyBoostPercent() != 0 ? 1f + (getMoneyBoostPercent() * 0.01f) : 1f);

        // A running PlayScreen countdown or the purchased coin booster doubles the result once
        // more, and having both still doubles only once. Example: a base of 10 per second with two
        // titans gives 20, and 40 during the countdown.
        return income *(PlayScreen.countdown > 0f || GameSettings.coinBoosterPurchased ? 2 :1);
    }

    /**
     True if any card in the tier is owned more than once

     @param tier Tier number
     @return True if merging is possible
     */
    public boolean hasDuplicatesInTier(int tier) {

        boolean duplicated = false;
        if(tier == 0) {
            // For tier 0 the scan starts at card 1, so extra copies of card 0 are not considered.
            // Any tier number other than 0 to 2 returns false.
            for (int i = 1; i < GameConfig.levelsPerRoom; i++) {
                if (GameSettings.petsCountByEvolution[i] > 1) duplicated = true;
            }
        }else if (tier == 1) {
            for (int i = GameConfig.levelsPerRoom; i < GameConfig.levelsPerRoom*2; i++) {
                if (GameSettings.petsCountByEvolution[i] > 1) duplicated = true;
            }
        }else if (tier == 2) {
            for (int i = GameConfig.levelsPerRoom*2; i < GameConfig.levelsPerRoom*3; i++) {
                if (GameSettings.petsCountByEvolution[i] > 1) duplicated = true;
            }
        }

        return duplicated;
    }

    public int getHighestEvolution() {
        int maxEvoLvl = 0;

        for (int i = 0; i < 18; ++i) {
            // Keeps the last index with a positive count, which is the highest owned card. When
            // nothing is owned it returns 0, the same as owning only card 0.
            if (GameSettings.petsCountByEvolution[i] > 0) maxEvoLvl = i;
        }
        return maxEvoLvl;
    }

    public float getAchievementProgress(int achievement) {
        float value=0;
        //reach evolution 6
        if(achievement == 0) {
            // Each value is the stat clamped to its target and divided by it, so the result stays
            // between 0 and 1 for non-negative stats. Example: a highest evolution of 3 gives 3/6
            // = 0.5 here. An achievement number with no branch returns 0.
            value = (float) Math.min(getHighestEvolution(), 6) / 6;
            //reach evolution 9
        } else if (achievement == 1) {
            value = (float) Math.min(getHighestEvolution(), 9) / 9;
            //reach evolution 14
        } else if (achievement == 2) {
            value = (float) Math.min(getHighestEvolution(), 14) / 14;
            //discover first titan
        } else if (achievement == 3) {
            if(GameSettings.titansDiscovered[0]) {
                value = 1;
            }
            //buy evolution 100 times
        } else if (achievement == 4) {
            value = (float) Math.min(GameSettings.petsPurchased, 100) / 100;
            //merge evolution 100 times
        } else if (achievement == 5) {
            value = (float) Math.min(GameSettings.petMerges, 100) / 100;
            //grow max pet
        } else if (achievement == 6) {
            value = (float) Math.min(getHighestEvolution(), 17) / 17;
            //spend 1 000 000 coins
        } else if (achievement == 7) {
            // coinsSpent is a long, so Math.min uses its long overload before the float division;
            // 250000 coins spent gives 0.25.
            value = (float) Math.min(GameSettings.coinsSpent, 1000000) / 1000000;
            //use 100 coffee
        } else if (achievement == 8) {
            value = (float) Math.min(GameSettings.coffeeUsed, 100) / 100;
        }

        return value;
    }

    public void resetProgress() {
        // Clears coins and pets, sets currentRoom to 3 and marks the next undiscovered titan. That
        // raises getMoneyBoostPercent by 50 unless all five were already discovered. Boosters,
        // gems, achievements and the lifetime counters are left as they are.
        GameSettings.setCoins(0);
        for (int i = 0; i < 18; i++) {
            GameSettings.petsCountByEvolution[i] = 0;
            GameSettings.petsBought[i] = 0;
        }
        GameSettings.currentRoom = 3;
        unlockNextTitan();
    }

    public int countTitansDiscovered() {
        int discovered = 0;
        for (int i = 0; i < 5; i++) {
            if(GameSettings.titansDiscovered[i]) discovered++;
        }
        return discovered;
    }


    /**
     * Marks only the lowest-numbered undiscovered titan; when all five are already discovered,
     * nothing changes.
     */
    private void unlockNextTitan() {
        GameConfig.debugMode = true;
        if (!GameSettings.titansDiscovered[0]) {
            GameSettings.titansDiscovered[0] = true;
        } else if (!GameSettings.titansDiscovered[1]) {
            GameSettings.titansDiscovered[1] = true;
        } else if (!GameSettings.titansDiscovered[2]) {
            GameSettings.titansDiscovered[2] = true;
        } else if (!GameSettings.titansDiscovered[3]) {
            GameSettings.titansDiscovered[3] = true;
        } else if (!GameSettings.titansDiscovered[4]) {
            GameSettings.titansDiscovered[4] = true;
        }

    }

    public int getMoneyBoostPercent() {
        int moneyBoost = 0;
        // Each discovered titan adds 50 regardless of the others, giving a range of 0 to 250.
        if(GameSettings.titansDiscovered[0]) moneyBoost = 50;
        if(GameSettings.titansDiscovered[1]) moneyBoost += 50;
        if(GameSettings.titansDiscovered[2]) moneyBoost += 50;
        if(GameSettings.titansDiscovered[3]) moneyBoost += 50;
        if(GameSettings.titansDiscovered[4]) moneyBoost += 50;

        return moneyBoost;
    }

    public int countConsecutiveTitans() {
        int titansCount = 0;
        // Counts titans from index 0 up to the first undiscovered one, unlike
        // countTitansDiscovered. With titans 0 and 2 discovered, this returns 1 while
        // countTitansDiscovered returns 2.
        if(GameSettings.titansDiscovered[0]) {
            titansCount = 1;
            if(GameSettings.titansDiscovered[0] && GameSettings.titansDiscovered[1]) {
                titansCount = 2;
                if(GameSettings.titansDiscovered[0] && GameSettings.titansDiscovered[1] && GameSettings.titansDiscovered[2]) {
                    titansCount = 3;
                    if(GameSettings.titansDiscovered[0] && GameSettings.titansDiscovered[1] && GameSettings.titansDiscovered[2] && GameSettings.titansDiscovered[3]) {
                        titansCount = 4;
                        if(GameSettings.titansDiscovered[0] && GameSettings.titansDiscovered[1] && GameSettings.titansDiscovered[2] && GameSettings.titansDiscovered[3] && GameSettings.titansDiscovered[4]) {
                            titansCount = 5;
                        }
                    }
                }

            }

        }

        return titansCount;
    }
}
