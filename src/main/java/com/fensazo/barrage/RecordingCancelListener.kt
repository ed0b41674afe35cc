package com.fensazo.barrage

import android.content.DialogInterface

/**
 * "取消" of the recording dialog (drawer menu, more popup, settings popup): closes it only.
 */
internal class RecordingCancelListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
