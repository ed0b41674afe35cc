package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    private static Context appContext;

    /**
     * Each builder starts from basicParams. A later put with the same key replaces the base value.
     */
    public static Map<String, String> serviceParams(int serviceId, String desc, String imgUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(basicParams());
        params.put("service_id", String.valueOf(serviceId));
        params.put("desc", desc);
        params.put("img_url", imgUrl);
        return params;
    }

    public static Map<String, String> contentParams(String title, String describe, String type, String imgUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(basicParams());
        params.put("title", title);
        params.put("describe", describe);
        params.put("type", type);
        params.put("img_url", imgUrl);
        return params;
    }

    public static Map<String, String> basicParams() {
        HashMap<String, String> params = new HashMap<>();
        // Needs ResourceUtils.init and a string resource named "appid", or getString throws.
        params.put("appid", ResourceUtils.getString("appid"));
        // The "sign" key is present with a null value.
        params.put("sign", null);
        // "" when no device id was stored.
        params.put("device", DeviceUtils.getStoredDeviceId());
        params.put("user_id", SdkUtils.getUserId());
        params.put("user_key", SdkUtils.getUserKey());
        return params;
    }

    public static Map<String, String> codeParams() {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(basicParams());
        params.put("code", SdkUtils.getAppVersionName(appContext));
        return params;
    }

    public static Map<String, String> deviceInfoParams() {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(basicParams());
        // Always sent as an empty string.
        params.put("mac", "");
        params.put("brand", SystemUtils.getBrand());
        params.put("model", SystemUtils.getModel());
        params.put("widthpix", (SystemUtils.getScreenWidth(appContext)) + "");
        params.put("heightpix", (SystemUtils.getScreenHeight(appContext)) + "");
        params.put("vercode", SystemUtils.getVersionCode());
        params.put("agent", (SystemUtils.getAgent(appContext)) + "");
        return params;
    }

    public static Map<String, String> paymentParams(int i, int i2, float f, int i3) {
        HashMap hashMap = new HashMap();
        hashMap.putAll(basicParams());
        hashMap.put("type", String.valueOf(i));
        hashMap.put("pid", String.valueOf(i2));
        // String.valueOf of a float, e.g. 9.9f gives "9.9" and 10f gives "10.0".
        hashMap.put("amount", String.valueOf(f));
        hashMap.put("pway", String.valueOf(i3));
        return hashMap;
    }

    public static Map<String, String> idParams(int id) {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(basicParams());
        params.put("id", String.valueOf(id));
        return params;
    }

    public static void init(Context context) {
        // Only the first context is kept.
        if (appContext == null) {
            appContext = context;
        }
    }
}
