/*
 * Sets up the SDK's shared helpers from one application context, handing it to the preferences
 * store, resource lookup, toast helper and request parameter builder in that order. The first
 * context passed is kept, so later calls reuse it for every helper.
 */
package com.gtdev5.geetolsdk.core.init;

import android.content.Context;

import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.gtdev5.geetolsdk.mylibrary.util.RequestParams;
import com.gtdev5.geetolsdk.mylibrary.util.ResourceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

public class GeetolSdk {
    public static String TAG = "GeetolSDK";
    private static Context appContext;

    public static void init(Context context) {
        try {
            if (appContext == null) {
                appContext = context;
            }
            PrefsHelper.getInstance().init(appContext);
            ResourceUtils.init(appContext);
            ToastUtils.init(appContext);
            RequestParams.init(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initWithCommonUrl(Context context, String commonUrl) {
        init(context);
        // Runs after init so the preferences store is ready; the URL is kept under the key
        // "common_url".
        PrefsHelper.getInstance().putString("common_url", commonUrl);
    }
}
