package com.fensazo.barrage.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class FileUtils {
    /**
     * Makes a finished file visible in the gallery: the scan broadcast for the file and a scanner
     * connection for the path.
     */
    public static void scanFiles(Context context, File file, String path) {
        if (file != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }
}
