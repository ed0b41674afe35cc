/*
 * Runtime-permission helpers. requestPermission asks for the permissions, and the activity
 * receives the answer with the request code. checkPermission then sorts the outcome into one of
 * three callbacks, and openAppSettings leads to the settings page after "don't ask again".
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public interface PermissionCheckCallBack {
        void onHasPermission();

        /**
         * Denied, and the system would still show the request.
         */
        void onUserHasAlreadyTurnedDown(String... permission);

        /**
         * Denied with "don't ask again": only the app settings can grant it.
         */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /**
     * Reports whether all permissions are granted; meant for after a request, when a denied one
     * without a rationale means the user chose "don't ask again".
     */
    public static void checkPermission(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> denied = new ArrayList<>();
        boolean dontAsk = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                // Before any request, a denied permission also has no rationale, so calling this
                // first reports don't-ask.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    // One such permission is enough: with CAMERA still askable and RECORD_AUDIO
                    // not, both go to the don't-ask callback.
                    dontAsk = true;
                }
            }
        }
        // An empty permissions array denies nothing and reports onHasPermission.
        if (denied.isEmpty()) {
            callBack.onHasPermission();
        } else if (dontAsk) {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(denied.toArray(new String[0]));
        } else {
            callBack.onUserHasAlreadyTurnedDown(denied.toArray(new String[0]));
        }
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        // Returns at once; the answer arrives later in the activity's onRequestPermissionsResult
        // with the same requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
