package com.fensazo.barrage.widget

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.yanzhenjie.permission.RequestExecutor
import kotlin.jvm.internal.Ref

class CancelClickListener(
    private val executor: RequestExecutor,
    private val dialog: Ref.ObjectRef<AlertDialog>
) : View.OnClickListener {
    /**
     * Cancels the pending permission request, then closes the dialog held in the Ref.
     */
    override fun onClick(v: View?) {
        executor.cancel()
        dialog.element!!.dismiss()
    }

}
