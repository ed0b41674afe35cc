/*
 * Forwards to SdkUtils; unlike CommonUtils.isEmpty, "null" counts as empty.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

public class StringUtils {
    /**
     * Same test as SdkUtils: null, "" and "null" are empty.
     */
    public static boolean isNullOrEmpty(String text) {
        return SdkUtils.isNullOrEmpty(text);
    }
}
