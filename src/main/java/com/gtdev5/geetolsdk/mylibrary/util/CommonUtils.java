/*
 * Thin forwarders to TextUtils and SdkUtils.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.text.TextUtils;

import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;

public class CommonUtils {
    public static boolean isEmpty(String text) {
        // Only null and "" are empty here, so "null" is not, unlike StringUtils.isNullOrEmpty.
        return TextUtils.isEmpty(text);
    }

    /**
     * The stored OSS config, or null before one was fetched.
     */
    public static AliOssBean getAliOssBean() {
        return SdkUtils.getAliOssBean();
    }
}
