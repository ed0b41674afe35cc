package com.fensazo.barrage.widget

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.yanzhenjie.permission.RequestExecutor

class CancelClickListener(
    private val executor: RequestExecutor,
    private val dialog: AlertDialog
) : View.OnClickListener {
    /**
     * Cancels the pending permission request, then closes the dialog.
     */
    override fun onClick(v: View?) {
        executor.cancel()
        dialog.dismiss()
    }

}
