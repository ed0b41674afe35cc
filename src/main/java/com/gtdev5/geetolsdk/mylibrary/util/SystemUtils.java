/*
 * Reads device facts from Build, display metrics and a system property.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.os.Build;

/**
 * Device facts sent with the device registration.
 */
public class SystemUtils {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The Android version, e.g. "14".
     */
    public static String getVersionCode() {
        // The release name, not the API level.
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth(Context context) {
        // Follows the current orientation: a 1080×2400 portrait screen reports 2400 here in
        // landscape.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The platform's HTTP user agent.
     */
    public static String getAgent(Context context) {
        // Null when the property is unset.
        return System.getProperty("http.agent");
    }
}
