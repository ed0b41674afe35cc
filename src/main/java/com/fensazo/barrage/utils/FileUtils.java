/*
 * Sends one path to the media scanner with no MIME types and no completion callback; a null path
 * skips the scan.
 */
package com.fensazo.barrage.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class FileUtils {
    /**
     * Makes a finished file visible in the gallery through a scanner connection for its path.
     */
    public static void scanFiles(Context context, File file, String path) {
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }
}
