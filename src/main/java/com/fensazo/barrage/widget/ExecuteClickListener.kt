package com.fensazo.barrage.widget

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.yanzhenjie.permission.RequestExecutor

class ExecuteClickListener(
    private val executor: RequestExecutor,
    private val dialog: AlertDialog
) : View.OnClickListener {
    /**
     * Continues the pending permission request, then closes the dialog.
     */
    override fun onClick(v: View?) {
        executor.execute()
        dialog.dismiss()
    }
}
