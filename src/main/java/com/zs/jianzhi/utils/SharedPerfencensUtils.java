/*
 * Singleton wrapper over one private preferences file. Each put opens its own editor and applies
 * it, so the value is visible to the next get at once while the disk write happens in the
 * background. Getters fall back to fixed defaults: empty text, false, or null for sets.
 */
package com.zs.jianzhi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's one SharedPreferences file. init must run (BaseApplication.onCreate) before any other
 * call.
 */
public class SharedPerfencensUtils {
    private static final String NAME = "jianzhi_sp";
    /**
     * Null until init, so any call before it throws NullPointerException.
     */
    private SharedPreferences sp;

    private static class SpHolder {
        private final static SharedPerfencensUtils instance = new SharedPerfencensUtils();
    }

    public static SharedPerfencensUtils getInstance() {
        return SpHolder.instance;
    }

    public void init(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * "" when the key is absent.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putStringSet(String key, Set<String> values) {
        sp.edit().putStringSet(key, values).apply();
    }

    /**
     * A copy of the stored set, or null when the key is absent.
     */
    public Set<String> getStringSet(String key) {
        // The set SharedPreferences returns must not be changed, so callers get a HashSet copy
        // they may edit.
        Set<String> values = sp.getStringSet(key, null);
        return values == null ? null : new HashSet<>(values);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
