package com.dalmedor.lazycutout.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. init must run before any other call (MainActivity.onCreate).
 * Getters return "", 0, false or 0f for a key never stored, so "".equals(getString("token")) means
 * not logged in.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "lazycutout";
    private static SharedPreferencesUtil instance;

    private SharedPreferences preferences;

    private SharedPreferencesUtil() {
    }

    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        return instance;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0f);
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    /**
     * Keeps the raw templetList body of one page under "templateList" + page.
     */
    public void putTemplateList(int page, String json) {
        putString("templateList" + page, json);
    }

    /**
     * Removes every stored value, the privacy acceptance included.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
