/*
 * Wraps the app's default SharedPreferences in a lazily created singleton. init must run before
 * any get or put, because prefs stays null until then; only the first context is used, and later
 * init calls just log an error. Every put writes one key and commits synchronously, so it blocks
 * until the value is written to disk.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.gtdev5.geetolsdk.core.init.GeetolSdk;

public class PrefsHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile PrefsHelper instance;
    private Context context;
    private SharedPreferences prefs;

    private PrefsHelper() {
    }

    public static PrefsHelper getInstance() {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // A second call leaves the first context and preferences in place and only logs.
        if (this.context == null) {
            this.context = context;
            this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return;
        }
        Log.e(GeetolSdk.TAG, "未初始化lib");
    }

    public Boolean getBoolean(String key) {
        return Boolean.valueOf(this.prefs.getBoolean(key, false));
    }

    public Boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return Boolean.valueOf(this.prefs.getBoolean(key, defaultValue));
    }

    public float getFloatWithDefault(String key, float defaultValue) {
        return this.prefs.getFloat(key, defaultValue);
    }

    public int getIntWithDefault(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public int getIntOrZero(String key) {
        return this.prefs.getInt(key, 0);
    }

    public String getString(String key) {
        // An absent key reads as an empty string, not null.
        return this.prefs.getString(key, "");
    }

    public String getStringWithDefault(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat(key, value);
        edit.commit();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(key, value);
        // Putting null removes the key, so a later getString returns the empty default.
        edit.commit();
    }
}
