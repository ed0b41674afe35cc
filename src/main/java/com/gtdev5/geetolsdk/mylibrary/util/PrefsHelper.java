package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.gtdev5.geetolsdk.core.init.GeetolSdk;

public class PrefsHelper {
    private static volatile PrefsHelper instance;
    private Context context;
    private SharedPreferences prefs;

    private PrefsHelper() {
    }

    /**
     * Double-checked locking on a volatile field gives one shared instance.
     */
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
        // Only the first init takes effect; later calls log and keep the first preferences. Every
        // getter and setter needs init first, or prefs is null.
        if (this.context == null) {
            this.context = context;
            this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return;
        }
        Log.e(GeetolSdk.TAG, "未初始化lib");
    }

    public Boolean getBoolean(String str) {
        return Boolean.valueOf(this.prefs.getBoolean(str, false));
    }

    public Boolean getBooleanWithDefault(String str, boolean z) {
        return Boolean.valueOf(this.prefs.getBoolean(str, z));
    }

    public float getFloatWithDefault(String str, float f) {
        return this.prefs.getFloat(str, f);
    }

    public int getIntWithDefault(String str, int i) {
        return this.prefs.getInt(str, i);
    }

    public int getIntOrZero(String str) {
        return this.prefs.getInt(str, 0);
    }

    public String getString(String str) {
        // Returns "" when the key is absent.
        return this.prefs.getString(str, "");
    }

    public String getStringWithDefault(String str, String str2) {
        return this.prefs.getString(str, str2);
    }

    public void putBoolean(String str, boolean z) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(str, z);
        // commit writes synchronously on the calling thread; its result is ignored.
        edit.commit();
    }

    public void putFloat(String str, float f) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat(str, f);
        edit.commit();
    }

    public void putInt(String str, int i) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(str, i);
        edit.commit();
    }

    public void putString(String str, String str2) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(str, str2);
        edit.commit();
    }
}
