/*
 * Names uploads from the clock and a random UUID.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class FileNameUtils {
    /**
     * A unique upload name in a folder of the day, without extension (the caller adds one), e.g.
     * "20240501/1714550000000_3f2a9c1b7d4e". The file name is not used, so its characters never
     * reach the object key.
     */
    public static String generateName(String fileName) {
        long now = System.currentTimeMillis();
        // Both parts come from one clock reading, with the date in the default time zone; the
        // first 12 hex digits of a random UUID come before its version digit, so all 48 of their
        // bits are random.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(now)) + "/" + now + "_"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }
}
