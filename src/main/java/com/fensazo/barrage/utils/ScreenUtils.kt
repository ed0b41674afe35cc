/*
 * Reads the full physical screen size in pixels and copies text to the clipboard with an optional
 * toast.
 */
package com.fensazo.barrage.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils

class ScreenUtils {
    @SuppressLint("WrongConstant")
    fun getHeigth(context: Context): Int {
        // On API 17 and later, getRealMetrics includes the system bars, but this branch needs
        // context to be an Activity, or the cast throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val metrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getRealMetrics(metrics)
            val heightPixels = metrics.heightPixels //屏幕实际高px
            return heightPixels
        }
        // Older devices take the size from the window manager service, which works with any
        // Context.
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager.defaultDisplay.height
    }

    @SuppressLint("WrongConstant")
    fun getWhidth(context: Context): Int {
        // Same split as getHeigth, returning width instead of height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val metrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getRealMetrics(metrics)
            val widthPixels = metrics.widthPixels //屏幕实际宽px
            return widthPixels
        }
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager.defaultDisplay.width
    }

    /**
     * 复制内容你到剪切板
     */
    fun setPrimaryClip(context: Context, content: String, toast: String) {
        val cm: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "content" is only the clip's label; the text that is copied is the content parameter.
        var mClipData = ClipData.newPlainText("content", content);
        cm.setPrimaryClip(mClipData)
        // The toast is shown only when SdkUtils.isNotEmpty accepts the message, so callers can
        // pass an empty string to copy without a toast.
        if (SdkUtils.isNotEmpty(toast)) {
            ToastUtils.showLongToast(toast)
        }
    }
}
