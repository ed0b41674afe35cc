package com.fensazo.barrage

import android.content.DialogInterface

/**
 * "确定" of the recording dialog: closes it and starts recording; a tap on the marquee later
 * stops it.
 */
internal class RecordingConfirmListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.recording()
    }
}
