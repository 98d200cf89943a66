/*
 * Wraps one private preferences file in a lazily created process-wide instance whose typed getters
 * return the caller's default when a key is absent. Writes use apply, so they update memory at
 * once and reach disk in the background without reporting failure.
 */
package com.valleno.baseplatform.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置存储
 */
public class SharedPreferencesHelper {

    private static final String SP_NAME = "valleno_sp";

    private static SharedPreferencesHelper sInstance;

    private final SharedPreferences mSp;

    private SharedPreferencesHelper(Context context) {
        // Keeps only the application context, so the first caller's activity is not held by the
        // long-lived instance.
        mSp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        // Only the first call's context is used, and later calls ignore their argument.
        if (sInstance == null) {
            sInstance = new SharedPreferencesHelper(context);
        }
        return sInstance;
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }
}
