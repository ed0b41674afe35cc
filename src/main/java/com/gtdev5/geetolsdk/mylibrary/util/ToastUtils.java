/*
 * Shows toasts through one static Context set once by init. Each show call replaces the shared
 * toast and logs any exception instead of throwing.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.gtdev5.geetolsdk.core.init.GeetolSdk;

public class ToastUtils {

    private static Context context;



    private static Toast toast;



    /**
     * 初始化
     *
     * @param cont
     */
    public static void init(Context cont) {
        // Only the first init call takes effect; later calls keep the original context and log an
        // error.
        if (context == null) {
            context = cont;
            toast = new Toast(context);
        } else {
            Log.e(GeetolSdk.TAG, "未初始化lib");
        }

    }

    /**
     * 显示长时间的Toast
     *
     * @param msg 显示的内容-字符串
     */
    public static void showToast(String msg) {
        try{
            // A new Toast replaces the static one on each call, and any exception from makeText or
            // show is printed and swallowed.
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 显示短时间的Toast
     *
     * @param msg 显示的内容-字符串
     */
    public static void showLongToast(String msg) {
        try{
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Short toast (showLongToast is the short one).
     */
    public static void show(String msg) {
        // Delegates to showLongToast, which uses Toast.LENGTH_SHORT.
        showLongToast(msg);
    }

}
