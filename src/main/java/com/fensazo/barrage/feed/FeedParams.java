/*
 * Builds the form maps that FeedApi sends. Each method copies RequestParams.basicParams() into a
 * new HashMap, so the map basicParams returns is never written to, and then adds its own endpoint
 * keys. Numbers become decimal strings through String.valueOf. If an endpoint key matched a base
 * key, put would replace the base value.
 */
package com.fensazo.barrage.feed;

import com.gtdev5.geetolsdk.mylibrary.util.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class FeedParams {

    /**
     * 反馈意见参数
     *
     * @param title    标题
     * @param describe 描述
     * @param type     类型
     * @param imgUrls  图片文件地址
     * @return 参数MAP
     */
    public static Map<String, String> feedParams(String title, String describe, String type, String imgUrls) {
        // The copy is made first so that the endpoint keys never land in the map basicParams
        // returned.
        Map<String, String> params = new HashMap<>(RequestParams.basicParams());
        params.put("title", title);
        params.put("describe", describe);
        params.put("type", type);
        // Uses the same img_url key as replyParams, so both endpoints take images in the same
        // field.
        params.put("img_url", imgUrls);
        return params;
    }

    /**
     * 回复参数
     *
     * @return 参数MAP
     */
    public static Map<String, String> replyParams(int serviceId, String desc, String imgUrls) {
        Map<String, String> params = new HashMap<>(RequestParams.basicParams());
        // The ticket id is sent as text, so 42 becomes "42".
        params.put("service_id", String.valueOf(serviceId));
        params.put("desc", desc);
        params.put("img_url", imgUrls);
        return params;
    }

    public static Map<String, String> idParams(int id) {
        Map<String, String> params = new HashMap<>(RequestParams.basicParams());
        params.put("id", String.valueOf(id));
        return params;
    }

    public static Map<String, String> pageParams(int page, int limit) {
        Map<String, String> params = new HashMap<>(RequestParams.basicParams());
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        return params;
    }

    //用户注销参数
    public static Map<String, String> logoutParams(String tel, String smsCode, String smsKey) {
        Map<String, String> params = new HashMap<>(RequestParams.basicParams());
        params.put("tel", tel);
        // smscode is the code the user typed, and smskey is the code from the sendCode reply;
        // logout needs both.
        params.put("smscode", smsCode);
        params.put("smskey", smsKey);
        return params;
    }

    //验证码参数
    public static Map<String, String> telParams(String tel) {
        Map<String, String> params = new HashMap<>(RequestParams.basicParams());
        params.put("tel", tel);
        return params;
    }

    public static Map<String, String> resourceListParams(int page, int limit, int groupId, int order) {
        Map<String, String> params = new HashMap<>(RequestParams.basicParams());
        // Key order does not matter in a HashMap. None of the four numbers is range-checked.
        params.put("group_id", String.valueOf(groupId));
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        params.put("order", String.valueOf(order));
        return params;
    }
}
