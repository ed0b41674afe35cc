/*
 * Centred dialog on the dialog_check layout. Its open-VIP button starts VipCenterActivity and then
 * closes the dialog.
 */
package com.telnodor.core.ui

import android.content.Intent
import android.view.Gravity
import android.view.View
import com.telnodor.core.databinding.DialogCheckBinding
import com.telnodor.core.R

class OpenVipDialog:BaseDialogFragment<DialogCheckBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_check
    }

    override fun gravity(): Int = Gravity.CENTER
    override fun initView(v: View) {
        binding.btnOpenVip.setOnClickListener {
            startActivity(Intent(requireContext(),VipCenterActivity::class.java))
            // The dialog is dismissed after the activity starts, so it is gone when the user comes
            // back.
            dismiss()
        }
    }


}
