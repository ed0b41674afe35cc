/*
 * Handles the board popup closing for MainActivity. Non-empty text from the popup replaces the
 * marquee view's text, and an upgrade request is passed to showVip with the view given at
 * construction.
 */
package com.fensazo.barrage

import android.view.View
import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils
import com.fensazo.barrage.widget.BoardPopupWindow
import com.fensazo.barrage.widget.MyTextView

internal class MainActivityMubanDismissListener(
    private val activity: MainActivity,
    private val view: View
) : BoardPopupWindow.MyOnDismissListener {
    override fun onDismiss(tex: String, flag: Boolean) {
        //关闭pop后
        if (!SdkUtils.isNullOrEmpty(tex)) {
            activity.findViewById<MyTextView>(R.id.tv_marquee_text).text = (tex)
        }
    }

    override fun openVip() {
        activity.showVip(view)
    }
}
