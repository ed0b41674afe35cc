package com.fensazo.barrage.widget

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.yanzhenjie.permission.RequestExecutor
import kotlin.jvm.internal.Ref

class ExecuteClickListener(
    private val executor: RequestExecutor,
    private val dialog: Ref.ObjectRef<AlertDialog>
) : View.OnClickListener {
    /**
     * Continues the pending permission request, then closes the dialog; the Ref must be filled
     * first.
     */
    override fun onClick(v: View?) {
        executor.execute()
        dialog.element!!.dismiss()
    }
}
