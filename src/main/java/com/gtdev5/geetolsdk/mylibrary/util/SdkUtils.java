/*
 * Static helpers for app state kept in the PrefsHelper store, plus small string, version and
 * network checks. The user id and key are saved together by saveUserInfo and read back by
 * getUserId and getUserKey, which turn a missing value into an empty string. The OSS setting is
 * stored as a string under "ali_oss_param". getAliOssBean runs it through BlockDecoder and
 * BlockCodec.decode, then parses the result with Gson. Every decoding or parsing step that fails
 * yields null.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.util.des.BlockDecoder;
import com.gtdev5.geetolsdk.mylibrary.util.des.BlockTransformer;
import com.gtdev5.geetolsdk.mylibrary.util.des.BlockCodec;

import java.io.IOException;

public class SdkUtils {

    /**
     * Because isNullOrEmpty also treats the literal text "null" as empty, isNotEmpty("null") is
     * false.
     */
    public static boolean isNotEmpty(String text) {
        return !isNullOrEmpty(text);
    }

    /**
     * Each byte is masked with 0xFF to stop sign extension, then left-padded to two lowercase hex
     * digits; for example {0x0A, (byte) 0xFF} gives "0aff". An empty array gives "" and a null
     * array throws NullPointerException.
     */
    public static String bytesToHex(byte[] buf) {
        String ret = "";
        for (int i = 0; i < buf.length; i++) {
            String s = Integer.toHexString(buf[i] & 0xFF);
            ret += (s.length() == 1 ? "0" + s : s);
        }
        return ret;
    }

    public static AliOssBean getAliOssBean() {
        // getAliOssParam is called twice here, so the stored value is read and decoded twice. A
        // null or empty result returns null without calling Gson.
        if (!TextUtils.isEmpty(getAliOssParam())) {
            return new Gson().fromJson(getAliOssParam(), AliOssBean.class);
        }
        return null;
    }

    private static String getAliOssParam() {
        if (!TextUtils.isEmpty(PrefsHelper.getInstance().getString("ali_oss_param"))) {
            String jsonValue = PrefsHelper.getInstance().getString("ali_oss_param");
            // Decoding happens in two stages: BlockDecoder first transforms the stored text into
            // bytes, then BlockCodec.decode converts those bytes. An IOException from either stage
            // is printed, and the method returns null.
            BlockTransformer decoder = new BlockDecoder();
            try {
                byte[] bytes = BlockCodec.decode(decoder.transformToBytes(jsonValue));
                if (bytes != null) {
                    // new String(bytes) uses the platform default charset to rebuild the JSON
                    // text.
                    String value = new String(bytes);
                    return value;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public static String getUserId() {
        String userId = PrefsHelper.getInstance().getString("user_id");
        // A missing value is mapped to "", so callers never get null from this getter.
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        return userId;
    }

    /**
     * 获取应用版本名
     *
     * @return
     */
    public static String getAppVersionName(Context context) {
        // Stays "" if the package lookup throws, so a failure cannot be told apart from an empty
        // version name.
        String versionName = "";
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public static String getUserKey() {
        String userKey = PrefsHelper.getInstance().getString("user_key");
        if (TextUtils.isEmpty(userKey)) {
            userKey = "";
        }
        return userKey;
    }


    public static boolean isNullOrEmpty(String arg) {
        if (arg == null || arg.equals("") || arg.equals("null")) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前网络是否已经连接
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // The result stays false if the service is unavailable, if any exception is thrown, or if
        // no network reports State.CONNECTED. The first connected entry ends the scan.
        boolean connresult = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] info = cm.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            connresult = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        return connresult;
    }

    /**
     * 保存oss配置
     *
     * @param json
     */
    public static void saveAliOssParam(String json) {
        // The value is stored unchanged, but getAliOssParam later decodes it before parsing. It
        // must therefore already be in the form that BlockDecoder and BlockCodec accept, not plain
        // JSON.
        PrefsHelper.getInstance().putString("ali_oss_param", json);
    }


    /**
     * 保存登录账号信息
     *
     * @param userId     用户ID
     * @param userKey    密钥
     * @param userImgUrl 用户头像
     */
    public static void saveUserInfo(String userId, String userKey, String userImgUrl) {
        // These keys are the ones that getUserId and getUserKey read; "user_head" is written here
        // only.
        PrefsHelper.getInstance().putString("user_id", userId);
        PrefsHelper.getInstance().putString("user_key", userKey);
        PrefsHelper.getInstance().putString("user_head", userImgUrl);
    }


}
