/*
 * Builds each request URL from the "common_url" pref plus an endpoint name, takes parameters from
 * RequestParams, and hands both to HttpUtilsNew together with the callback and the URL's last
 * segment. register stores a device id before it builds its parameters. update and getUpdateInfo
 * send the same request and differ only in the callback's type.
 */
package com.gtdev5.geetolsdk.mylibrary.http;

import android.text.TextUtils;

import com.fensazo.barrage.utils.HttpUtilsNew;
import com.gtdev5.geetolsdk.core.callback.ResultCallback;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.gtdev5.geetolsdk.mylibrary.util.RequestParams;

import java.util.Map;

/**
 * The SDK's requests to the app server at the "common_url" pref. Sending, parsing, main-thread
 * delivery and the side effects (app data, OSS config, user info) are HttpUtilsNew's; the last
 * path segment of the URL names the request for those side effects.
 */
public class HttpUtils {
    private static HttpUtils instance;

    private HttpUtils() {
    }

    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                // The second check inside the lock stops a caller that waited on the lock from
                // making a second instance.
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    public <T> void sendRequest(String url, Map<String, String> params, ResultCallback<T> callback) {
        // The tag is the text after the last '/': ".../api/sup.end_service" gives
        // "sup.end_service", and a URL with no '/' gives the whole URL, since lastIndexOf returns
        // -1 and -1 + 1 is 0.
        HttpUtilsNew.getInstance().sendRequest(url, params, callback, url.substring(url.lastIndexOf('/') + 1));
    }

    /**
     * Start-up check: the same "update" request as getUpdateInfo, so the app data it brings is
     * kept by AppDataManager; the caller reads it as a GetNewBean.
     */
    public void update(ResultCallback<GetNewBean> callback) {
        sendRequest(buildUrl("update"), RequestParams.codeParams(), callback);
    }

    /**
     * Registers this device; a device without a stored id gets one first, so every later request
     * carries it.
     */
    public void register(ResultCallback<ResultBean> callback) {
        if (TextUtils.isEmpty(DeviceUtils.getStoredDeviceId())) {
            DeviceUtils.storeDeviceId(DeviceUtils.generateRandomId());
        }
        // Parameters are built after the store, so even the first registration carries the new id.
        sendRequest(buildUrl("register"), RequestParams.deviceInfoParams(), callback);
    }

    /**
     * App data; a parsed reply is kept by AppDataManager.
     */
    public void getUpdateInfo(ResultCallback<UpdateBean> callback) {
        sendRequest(buildUrl("update"), RequestParams.codeParams(), callback);
    }

    public void endService(int id, ResultCallback<ResultBean> callback) {
        sendRequest(buildUrl("sup.end_service"), RequestParams.idParams(id), callback);
    }

    /**
     * Reply with images sent inline (comma-joined Base64) instead of OSS URLs.
     */
    public void addServiceReply(int serviceId, String desc, String imgs, ResultCallback<ResultBean> callback) {
        sendRequest(buildUrl("sup.add_reply"), RequestParams.serviceParams(serviceId, desc, imgs), callback);
    }

    private static String buildUrl(String path) {
        return PrefsHelper.getInstance().getString("common_url") + path;
    }
}
