/*
 * Keeps one process-wide wrapper around the private "samp_storage" preferences and gives typed
 * reads and writes. The first Context passed to getInstance builds it, and later contexts are
 * ignored.
 */
package com.belnevio.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The in-game client settings, kept in the app's shared preferences between runs.
 */
public class Storage {
    private static Storage instance;
    private final SharedPreferences preferences;

    private Storage(Context context) {
        // The application context lets the long-lived instance avoid holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences("samp_storage", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two threads calling at once still create a single instance.
     */
    public static synchronized Storage getInstance(Context context) {
        if (instance == null) {
            instance = new Storage(context);
        }
        return instance;
    }

    public boolean doesValueExist(String key) {
        return preferences.contains(key);
    }

    /**
     * A key stored under another type makes SharedPreferences throw ClassCastException rather than
     * return the default.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk asynchronously, but reads made right after already see the new
        // value.
        preferences.edit().putInt(key, value).apply();
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
