/*
 * Handles a tap on a text colour item: saves its index, overwrites the combined colour position
 * with 99, redraws the selection and sends the chosen colour to the window's listener.
 */
package com.fensazo.barrage.widget

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.fensazo.barrage.adapter.TextColorAdapter
import com.fensazo.barrage.utils.AppConfig

class TextColorClickListener(
    private val textColorAdapter : TextColorAdapter,
    private val window: BoardSettingPopupWindow

) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        SpUtils.getInstance().putInt(AppConfig.TEXTCOLOR_POSITION,position)
        SpUtils.getInstance().putInt(AppConfig.BACKGROUND_TEXTCOLOR_POSITION,99)
        textColorAdapter.selectposition =position
        textColorAdapter.notifyDataSetChanged()
        window.blendentAdapter?.notifyDataSetChanged()
        // The position comes from a click on this same adapter's list, so it indexes data within
        // range.
        window.c_listener.changeTextColor(textColorAdapter.data[position])
    }
}
