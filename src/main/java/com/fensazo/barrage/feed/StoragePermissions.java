/*
 * Holds the external storage read and write permission names as one array, so they can be
 * requested together.
 */
package com.fensazo.barrage.feed;

import android.Manifest;

public class StoragePermissions {
    public static String[] storagePermissionList = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
