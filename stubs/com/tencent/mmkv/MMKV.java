// Stand-in for com.tencent.mmkv.MMKV (key-value store): the served library needs its native part,
// which cannot load on the JVM. Only initialize is called: it sets up MMKV's root directory
// (<files dir>/mmkv) and returns it.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
