/*
 * Lazily created singleton holding clean figures. push and deepSize go through KeyValueStore on
 * every call, while rubbish_size and wxSize are plain fields of the one instance. getInstance is
 * synchronized, so concurrent first calls still make a single instance; the getters and setters
 * take no lock.
 */
package com.solsario.dddsxs;

import com.bravolio.jfjgvc.KeyValueStore;

import java.util.Random;

/**
 * 清理相关的数值与推送开关（单例）。
 * push and deepSize are kept in KeyValueStore; rubbish_size (MB) and wxSize (MB) live for the process.
 */
public class CleanData {
    private static final String KEY_PUSH = "push";
    private static final String KEY_DEEP_SIZE = "deep_size";
    private static CleanData instance;

    /** The junk the home tab offers to clean, in MB: a random 500 to 1499 at start. */
    private int rubbish_size = 500 + new Random().nextInt(1000);
    /**
     * Stays 0 until setWxSize is called.
     */
    private int wxSize;

    private CleanData() {
    }

    public static synchronized CleanData getInstance() {
        if (instance == null) {
            instance = new CleanData();
        }
        return instance;
    }

    /** On until set otherwise. */
    public boolean getPush() {
        return KeyValueStore.INSTANCE.getBoolean(KEY_PUSH, true);
    }

    public void setPush(boolean push) {
        KeyValueStore.INSTANCE.set(KEY_PUSH, push);
    }

    public int getRubbish_size() {
        return rubbish_size;
    }

    public void setRubbish_size(int rubbish_size) {
        this.rubbish_size = rubbish_size;
    }

    public int getWxSize() {
        return wxSize;
    }

    public void setWxSize(int wxSize) {
        this.wxSize = wxSize;
    }

    /** In GB; until first set, a random 5.0 to 9.9. */
    public double getDeepSize() {
        String stored = KeyValueStore.INSTANCE.getString(KEY_DEEP_SIZE);
        // Nothing is written back, so each call draws anew until setDeepSize: nextInt(50) giving 0
        // returns 5.0, and a later 37 returns 8.7. A stored text that isn't a number makes
        // parseDouble throw NumberFormatException.
        return stored == null ? (50 + new Random().nextInt(50)) / 10.0 : Double.parseDouble(stored);
    }

    public void setDeepSize(double deepSize) {
        KeyValueStore.INSTANCE.set(KEY_DEEP_SIZE, deepSize);
    }
}
