/*
 * Converts game progress between GameSettings statics and Gson-encoded bytes for a saved-game
 * snapshot. save copies the live values into the held SaveData and returns its JSON bytes. load
 * parses bytes into a new SaveData but changes no game state until applySettings is called. The
 * getters answer from the held SaveData, so after load they describe the loaded save, and a caller
 * can compare it with the running game before applying it.
 */
package com.brimero.luckybannyevolution;

import android.app.Activity;
import android.widget.Toast;

import com.brimero.luckybannyevolution.state.GameSettings;
import com.google.gson.Gson;

public class GameSaver {

    /**
     * Used only to show debug toasts.
     */
    private Activity activity;
    private Gson gson = new Gson();

    /** object to save or store */
    private SaveData saveData = new SaveData();

    // region ###################################### CONSTRUCTION AND CLEANUP

    public GameSaver(Activity activity){
        this.activity = activity;
    }

    // endregion #################################### CONSTRUCTION AND CLEANUP

    // region ################################################# SAVE AND LOAD

    public void load(byte[] data) {
        // null input leaves the previous SaveData in place.
        if(data != null){
            // Decoded with the platform default charset, the same one save uses in getBytes.
            String s = new String(data);

            try {
                // Content of zero or one character is skipped without a toast, and savedGameFound
                // stays unchanged.
                if (s.length() > 1) {

                    // If parsing throws, saveData and savedGameFound keep their previous values;
                    // keys absent from the JSON keep SaveData's field defaults.
                    saveData = gson.fromJson(s, SaveData.class);
                    MainGame.savedGameFound = true;

                    showToast("Saved Games Found!", Toast.LENGTH_SHORT);

                }
            } catch (Exception e){
                showToast("Saved Games: Error assigning gson to prefObject!"+e, Toast.LENGTH_SHORT);
            }
        }
    }

    public byte[] save(){

        // Capturing first makes the returned bytes reflect current GameSettings rather than the
        // last loaded save.
        captureSettings();

        String j = gson.toJson(saveData);

        System.out.println(j);
        return j.getBytes();
    }

    // endregion ############################################### SAVE AND LOAD

    // region ########################################## SET AND GET : PRIVATE

    private void captureSettings() {
        // Purchasable
        saveData.coinBoosterPurchased = GameSettings.coinBoosterPurchased;
        saveData.starterPackPurchased = GameSettings.starterPackPurchased;
        // Economy
        saveData.coins = GameSettings.getCoins();
        saveData.gems = GameSettings.getGems();
        saveData.barProgress = GameSettings.barProgress;
        // Game Settings
        saveData.room1Discovered = GameSettings.room1Discovered;
        saveData.room2Discovered = GameSettings.room2Discovered;
        saveData.room3Discovered = GameSettings.room3Discovered;
        // Array
        saveData.petsCountByEvolution = GameSettings.petsCountByEvolution;
        saveData.petsBought = GameSettings.petsBought;
        // Stats
        saveData.boosterLevels = GameSettings.boosterLevels;
        saveData.achievementsRewarded = GameSettings.achievementsRewarded;
        saveData.titansDiscovered = GameSettings.titansDiscovered;
        saveData.coinsSpent = GameSettings.coinsSpent;
        saveData.gemsSpent = GameSettings.gemsSpent;
        saveData.coffeeUsed = GameSettings.coffeeUsed;
        saveData.petMerges = GameSettings.petMerges;
        saveData.petsPurchased = GameSettings.petsPurchased;
        saveData.tapCount = GameSettings.tapCount;
    }

    /**
     * Scalars are assigned directly, and arrays are copied element by element into GameSettings'
     * existing arrays over the saved array's length. A shorter saved array leaves the remaining
     * entries unchanged; a longer one throws ArrayIndexOutOfBoundsException after the earlier
     * fields are already applied.
     */
    public void applySettings(){

        // Purchasable
        GameSettings.coinBoosterPurchased = saveData.coinBoosterPurchased;
        GameSettings.starterPackPurchased = saveData.starterPackPurchased;
        // Economy
        GameSettings.setCoins(saveData.coins);
        GameSettings.setGems(saveData.gems);
        GameSettings.barProgress = saveData.barProgress;
        // Game Settings
        GameSettings.room1Discovered = saveData.room1Discovered;
        GameSettings.room2Discovered = saveData.room2Discovered;
        GameSettings.room3Discovered = saveData.room3Discovered;
        // Array
        for(int i=0;i<saveData.petsCountByEvolution.length;i++)
            GameSettings.petsCountByEvolution[i] = saveData.petsCountByEvolution[i];
        for (int i=0;i<saveData.petsBought.length;i++)
            GameSettings.petsBought[i] = saveData.petsBought[i];
        for (int i=0;i<saveData.boosterLevels.length;i++)
            GameSettings.boosterLevels[i] = saveData.boosterLevels[i];
        for(int i=0;i<saveData.achievementsRewarded.length;i++)
            GameSettings.achievementsRewarded[i] = saveData.achievementsRewarded[i];
        for(int i=0;i<saveData.titansDiscovered.length;i++)
            GameSettings.titansDiscovered[i] = saveData.titansDiscovered[i];
        // Stats
        GameSettings.coinsSpent = saveData.coinsSpent;
        GameSettings.gemsSpent = saveData.gemsSpent;
        GameSettings.coffeeUsed = saveData.coffeeUsed;
        GameSettings.petMerges = saveData.petMerges;
        GameSettings.petsPurchased = saveData.petsPurchased;
        GameSettings.tapCount = saveData.tapCount;
    }

    /**
     * Answers for the held SaveData, not for the running game.
     */
    public int getHighestEvolution(){
        return findHighestPet();
    }

    public int getGems(){
        return saveData.gems;
    }

    public double getCoins(){
        return saveData.coins;
    }

    public int getTitanProgress(){
        return computeTitanProgress();
    }

    // endregion ##################################### SET AND GET : PRIVATE

    // region ################################################# MISC METHODS

    private void showToast(final CharSequence message, final int duration) {
        if(MainGame.debug){
            try {
                // Posts the toast to the UI thread, and any exception from posting is ignored.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity.getApplication(), message, duration).show();
                    }
                });
            } catch (Exception e){
            }
        }
    }

    /**
     * Returns the last index 0 to 17 with a count above zero; for counts 3,0,2,0,… it returns 2.
     * It returns 0 both when only index 0 is set and when every count is zero, and it needs an
     * array of at least 18 entries.
     */
    private int findHighestPet(){
        int p = 0;
        for(int i=0;i<18;i++){
            if(saveData.petsCountByEvolution[i] > 0) p = i;
        }
        return p;
    }

    /**
     * Counts titans discovered in unbroken order from index 0, up to three; for example,
     * true,false,true gives 1 and true,true,false gives 2.
     */
    private int computeTitanProgress(){
        int p = 0;
        if(saveData.titansDiscovered[0]) p++;
        if(saveData.titansDiscovered[0] && saveData.titansDiscovered[1]) p++;
        if(saveData.titansDiscovered[0] && saveData.titansDiscovered[1] && saveData.titansDiscovered[2]) p++;
        return p;
    }

    // endregion ################################### END OF MISC METHODS
}
