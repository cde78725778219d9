/*
 * Provides shared helpers through one lazily created instance: debug logging, random numbers drawn
 * from a single Random, compact number text built with one "#.#" DecimalFormat, int min and max,
 * and the Android version code.
 */
package com.brimero.luckybannyevolution;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.text.DecimalFormat;
import java.util.Random;

public class GameUtils {

    private static GameUtils instance;
    private Random random;
    private DecimalFormat formatter;

    public GameUtils() {
        this.random = new Random();
        this.formatter = new DecimalFormat("#.#");
    }

    /**
     * synchronized so concurrent first calls cannot each see null and create two instances.
     */
    public synchronized static GameUtils getInstance() {
        if (instance == null) {
            instance = new GameUtils();
        }
        return instance;
    }

    public void log(String message) {
        // Does nothing unless MainGame.debug is set and Gdx.app exists, so it can be called
        // before the application has started.
        if (MainGame.debug && Gdx.app != null) {
            Gdx.app.log("CHU", message);
        }
    }

    public float randomFloat(float min, float max) {
        // nextFloat is in [0, 1), so results run from min up to but not including max.
        return min + ((max - min) * random.nextFloat());
    }

    public int randomInt(int min, int max) {
        // Both ends are included: min 1 and max 6 give nextInt(6), which yields 0 to 5, so the
        // result is 1 to 6; a max below min makes nextInt throw.
        return min + random.nextInt(1 + max - min);
    }

    public String formatLong(long value, String text) {
        String result = "";
        // Values over 9999 are scaled and keep at most one decimal: 15000 gives "15k" and 2500000
        // gives "2.5M". Anything at or below 9999, negatives included, is printed whole.
        if (value > 9999 && value < 1000000) {
            result = formatter.format((float) value / 1000f) + "k " + text;
        } else if (value > 999999 && value < 999999999) {
            result = formatter.format((float) value / 1000000f) + "M " + text;
        } else if (value > 999999999) {
            result = formatter.format((float) value / 1000000000f) + "Bi " + text;
        } else {
            result = value + " " + text;
        }
        return result;
    }

    public String formatDouble(double value, String text) {
        String result = "";
        // Unlike formatLong, values at or below 9999 still pass through the formatter, so 3.14
        // prints as "3.1".
        if (value <= 9999) {
            result = formatter.format(value) + " " + text;
        } else if (value > 9999 && value < 1000000) {
            result = formatter.format(value * 0.001f) + "k " + text;
        } else if (value > 999999 && value < 999999999) {
            result = formatter.format(value * 0.000001f) + "M " + text;
        } else if (value > 999999999) {
            result = formatter.format(value * 0.000000001f) + "Bi " + text;
        } else {
            result = value + " " + text;
        }
        return result;
    }

    public int min(int val1, int val2) {
        return val1 < val2 ? val1 : val2;
    }

    public int max(int val1, int val2) {
        return val1 > val2 ? val1 : val2;
    }

    /**
     * Only Android asks mainGame.platformServices. Every other application type gets 0.
     */
    public int getInstalledVersion(MainGame mainGame) {
        int offset = 0;
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            offset = mainGame.platformServices.getVersionCode();
        }
        return offset;
    }

}
