/*
 * Produces and persists a device identifier. getDeviceId reads the IMEI where the Android version
 * and permission allow, and otherwise makes a random MD5 hex string. The result can be kept in
 * preferences under "geetol_device_id" or written to and read from one file, whose location
 * saveDeviceFile and readDeviceFile both get from getDeviceFile. The preference methods need
 * PrefsHelper initialized first.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceUtils {
    public static void saveDeviceFile(String deviceId, Context context) {
        // A null or empty id is skipped, leaving any earlier file as it was; otherwise the file is
        // overwritten with the id as UTF-8 text.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        File deviceFile = getDeviceFile(context);
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(deviceFile), "UTF-8")) {
            outputStreamWriter.write(deviceId);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String bytesToHex(byte[] bytes, boolean upperCase) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so adding 256 maps the range to 0 through 255; for example -1
            // becomes 255, which prints as ff.
            int value = bytes[i];
            if (value < 0) {
                value += 256;
            }
            // Pads values below 16 so each byte gives exactly two characters, e.g. 10 becomes 0a
            // rather than a; a 16-byte MD5 digest therefore gives 32 characters.
            if (value < 16) {
                stringBuffer.append("0");
            }
            stringBuffer.append(Integer.toHexString(value));
        }
        String hex = stringBuffer.toString();
        return upperCase ? hex.toUpperCase() : hex.toLowerCase();
    }

    private static File getDeviceFile(Context context) {
        // Uses shared external storage when it is mounted and the app's private files directory
        // otherwise; both use the same relative path and file name, so a change in storage state
        // changes which file is read or written.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory(), "aray/cache/devices");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return new File(dir, "GEETOL_DEVICES");
        }
        File dir = new File(context.getFilesDir(), "aray/cache/devices");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "GEETOL_DEVICES");
    }

    // Falls back to a random id when the IMEI is unavailable
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // Only Android 9 (API 28) and below try the hardware id; newer versions, a denied
        // READ_PHONE_STATE permission or a null TelephonyManager all end in a random id, so the
        // result can differ on each call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        if (telephonyManager != null) {
                            // getImei(int) is found by reflection and called with slot 0; if the
                            // lookup or call throws, the catch below tries the older getDeviceId
                            // before falling back to a random id.
                            Method method = telephonyManager.getClass().getMethod("getImei", Integer.TYPE);
                            if (!TextUtils.isEmpty((String) method.invoke(telephonyManager, 0))) {
                                return (String) method.invoke(telephonyManager, 0);
                            }
                            return generateRandomId();
                        }
                        return generateRandomId();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (telephonyManager != null) {
                            if (!TextUtils.isEmpty(telephonyManager.getDeviceId())) {
                                return telephonyManager.getDeviceId();
                            }
                            return generateRandomId();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return generateRandomId();
    }

    private static String md5(String text, boolean upperCase) {
        String hash;
        try {
            // Hashes the text's bytes in the platform default charset; if MD5 is unavailable the
            // result is an empty string instead of an exception.
            hash = bytesToHex(MessageDigest.getInstance("MD5").digest(text.getBytes()), upperCase);
        } catch (Exception e) {
            e.printStackTrace();
            hash = "";
        }
        return hash;
    }

    public static String generateRandomId() {
        // The UUID without dashes is 32 hex characters, and hashing it gives another 32 lowercase
        // hex characters.
        return md5(UUID.randomUUID().toString().replace("-", ""), false);
    }

    public static String getStoredDeviceId() {
        // Returns an empty string when nothing has been stored, since PrefsHelper.getString
        // defaults to that.
        return PrefsHelper.getInstance().getString("geetol_device_id");
    }

    public static void storeDeviceId(String deviceId) {
        PrefsHelper.getInstance().putString("geetol_device_id", deviceId);
    }

    public static String readDeviceFile(Context context) {
        File deviceFile = getDeviceFile(context);
        StringBuffer stringBuffer = new StringBuffer();
        // Reads one character at a time until end of stream; a missing or unreadable file returns
        // null, while an existing empty file returns an empty string.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(deviceFile), "UTF-8"))) {
            while (true) {
                int read = bufferedReader.read();
                if (read <= -1) {
                    break;
                }
                stringBuffer.append((char) read);
            }
            return stringBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
