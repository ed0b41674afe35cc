/*
 * Handles events from the more-options board popup for MainActivity. A recording request opens a
 * confirmation dialog whose buttons go to separate listener objects, then closes the popup and
 * refreshes the bottom panel. A plain dismissal only refreshes the bottom panel.
 */
package com.fensazo.barrage

import androidx.appcompat.app.AlertDialog
import com.fensazo.barrage.widget.BoardMorePopupWindow

internal class MainActivityEventListener(private val activity: MainActivity) : BoardMorePopupWindow.EventListener() {

    override fun onRecording() {
        //弹窗提示
        val builder = AlertDialog.Builder(activity)
        builder.setMessage("点击确定,开始录制,\n点击屏幕,结束录制。")
        // Not cancelable, so the dialog can only be closed through one of its two buttons.
        builder.setCancelable(false)
        builder.setNegativeButton("取消", RecordingCancelListener(activity))
        builder.setPositiveButton("确定", RecordingConfirmListener(activity))
        activity.dialog_lp = builder.create()
        activity.dialog_lp?.show()

        //关闭弹窗
        activity.pop_board_more?.dismiss()
        activity.check_bottom_panel_status()

    }

    override fun onDismiss() {
        //主界面处理
        activity.check_bottom_panel_status()
    }
}
