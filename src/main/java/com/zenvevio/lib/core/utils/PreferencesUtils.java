/*
 * Reads and writes string and boolean settings in one private SharedPreferences file named by
 * PREFERENCE_NAME. Each call fetches the file from the context again. Writes use commit, so they
 * finish on the calling thread and return whether the value was stored.
 */
package com.zenvevio.lib.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings in one SharedPreferences file. */
public final class PreferencesUtils {

    /**
     * Changing this name points every reader and writer at a different, empty file.
     */
    public static final String PREFERENCE_NAME = "zenvevio_preferences";

    private PreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit writes synchronously and returns false if the write fails, unlike apply.
        return prefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // A missing key gives null.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }
}
