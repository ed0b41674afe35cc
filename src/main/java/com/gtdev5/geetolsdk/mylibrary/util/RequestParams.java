/*
 * Builds the parameter maps sent with the SDK's requests. Every builder except basicParams starts
 * from a fresh basicParams map, so each carries the app id, stored device id and user credentials
 * before adding its own fields as strings. codeParams and deviceInfoParams read the context set by
 * init, which must run before them.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    private static Context appContext;

    public static Map<String, String> serviceParams(int serviceId, String desc, String imgUrl) {
        HashMap hashMap = new HashMap();
        hashMap.putAll(basicParams());
        hashMap.put("service_id", String.valueOf(serviceId));
        hashMap.put("desc", desc);
        hashMap.put("img_url", imgUrl);
        return hashMap;
    }

    public static Map<String, String> contentParams(String title, String describe, String type, String imgUrl) {
        HashMap hashMap = new HashMap();
        hashMap.putAll(basicParams());
        hashMap.put("title", title);
        hashMap.put("describe", describe);
        hashMap.put("type", type);
        hashMap.put("img_url", imgUrl);
        return hashMap;
    }

    public static Map<String, String> basicParams() {
        HashMap hashMap = new HashMap();
        // The app id comes from a string resource named appid in the host app, so ResourceUtils
        // must be initialized and that resource must exist.
        hashMap.put("appid", ResourceUtils.getString("appid"));
        // sign is included with a null value, which HashMap allows.
        hashMap.put("sign", null);
        // device is the id kept in preferences, or an empty string if none has been stored.
        hashMap.put("device", DeviceUtils.getStoredDeviceId());
        hashMap.put("user_id", SdkUtils.getUserId());
        hashMap.put("user_key", SdkUtils.getUserKey());
        return hashMap;
    }

    public static Map<String, String> codeParams() {
        HashMap hashMap = new HashMap();
        hashMap.putAll(basicParams());
        hashMap.put("code", SdkUtils.getAppVersionName(appContext));
        return hashMap;
    }

    public static Map<String, String> deviceInfoParams() {
        HashMap hashMap = new HashMap();
        hashMap.putAll(basicParams());
        // mac is always sent as an empty string.
        hashMap.put("mac", "");
        hashMap.put("brand", SystemUtils.getBrand());
        hashMap.put("model", SystemUtils.getModel());
        // Concatenating with an empty string turns the pixel count into text, e.g. 1080 becomes
        // "1080".
        hashMap.put("widthpix", (SystemUtils.getScreenWidth(appContext)) + "");
        hashMap.put("heightpix", (SystemUtils.getScreenHeight(appContext)) + "");
        hashMap.put("vercode", SystemUtils.getVersionCode());
        hashMap.put("agent", (SystemUtils.getAgent(appContext)) + "");
        return hashMap;
    }

    public static Map<String, String> paymentParams(int i, int i2, float f, int i3) {
        HashMap hashMap = new HashMap();
        hashMap.putAll(basicParams());
        hashMap.put("type", String.valueOf(i));
        hashMap.put("pid", String.valueOf(i2));
        // String.valueOf on a float keeps a decimal part, so 10f is sent as 10.0 and 9.9f as 9.9.
        hashMap.put("amount", String.valueOf(f));
        hashMap.put("pway", String.valueOf(i3));
        return hashMap;
    }

    public static Map<String, String> idParams(int id) {
        HashMap hashMap = new HashMap();
        hashMap.putAll(basicParams());
        hashMap.put("id", String.valueOf(id));
        return hashMap;
    }

    public static void init(Context context) {
        // Keeps the first context; later calls are ignored.
        if (appContext == null) {
            appContext = context;
        }
    }
}
