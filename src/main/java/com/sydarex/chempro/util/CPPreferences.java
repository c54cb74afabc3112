/*
 * Wraps one private SharedPreferences file, opened once in the constructor; every read and write
 * goes through that same instance. The getters return the caller's default while a key is absent.
 */
package com.sydarex.chempro.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;

/**
 * The app's one preferences file. Each put is committed at once.
 */
public class CPPreferences {

    /**
     * Renaming this opens a new, empty file, so values saved under the old name are no longer
     * read.
     */
    private static final String PREFERENCES_NAME = "ChemProPreferences";

    private final SharedPreferences sharedPreferences;

    @Inject
    public CPPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Gives callers the raw instance, for example to group several edits in one editor.
     */
    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public void remove(String key) {
        // commit writes before returning, on the calling thread, and so does every put below.
        sharedPreferences.edit().remove(key).commit();
    }

    /**
     * If a key holds a value of another type, the typed getters throw ClassCastException instead
     * of returning the default.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
    }
}
