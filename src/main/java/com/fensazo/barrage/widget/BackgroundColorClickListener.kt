/*
 * Handles a tap on a background colour item: saves its index, marks it selected in its adapter,
 * redraws the combined colour list and sends the chosen colour to the window's listener.
 */
package com.fensazo.barrage.widget

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.fensazo.barrage.adapter.backgroundColorAdapter
import com.fensazo.barrage.utils.AppConfig

/**
 * Works like TextColorClickListener for backgrounds.
 */
class BackgroundColorClickListener(
    private val backgroundAdapter:  backgroundColorAdapter,
    private val window: BoardSettingPopupWindow
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

     SpUtils.getInstance().putInt(AppConfig.BACKGROUNDCOLOR_POSITION,position)
     // Each background pick also overwrites the combined colour position with 99.
     SpUtils.getInstance().putInt(AppConfig.BACKGROUND_TEXTCOLOR_POSITION,99)
     backgroundAdapter.selectposition = position
     backgroundAdapter.notifyDataSetChanged()
        // The safe call skips this redraw when the window has no combined adapter yet.
        window.blendentAdapter?.notifyDataSetChanged()
     window.c_listener.changeBackgroundColor(backgroundAdapter.data[position])
    }

}
