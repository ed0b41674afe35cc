/*
 * Eager singleton without state that forwards each call to PrefsHelper; it offers putInt but no
 * int read, and getString returns whatever PrefsHelper returns.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

/**
 * Preference access under another name: the same store and keys as PrefsHelper.
 */
public class SpUtils {
    private static final SpUtils instance = new SpUtils();

    public static SpUtils getInstance() {
        return instance;
    }

    public String getString(String key) {
        return PrefsHelper.getInstance().getString(key);
    }

    public void putString(String key, String value) {
        PrefsHelper.getInstance().putString(key, value);
    }

    public void putInt(String key, int value) {
        PrefsHelper.getInstance().putInt(key, value);
    }
}
