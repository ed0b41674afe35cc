/*
 * Looks up string resources by name in the host app's package, using the context stored by init,
 * which must run first.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.util.Log;

import com.gtdev5.geetolsdk.core.init.GeetolSdk;

public class ResourceUtils {
    private static Context appContext;

    public static String getString(String name) {
        // An unknown name gives id 0, and fetching id 0 throws Resources.NotFoundException.
        return appContext.getResources().getString(getStringId(name));
    }

    public static int getStringId(String name) {
        return appContext.getResources().getIdentifier(name, "string", appContext.getPackageName());
    }

    public static void init(Context context) {
        // Unlike the other helpers, a later non-null context replaces the earlier one; a null
        // context only logs.
        if (context != null) {
            appContext = context;
            return;
        }
        Log.e(GeetolSdk.TAG, "未初始化lib");
    }
}
