package com.fensazo.barrage.widget

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.fensazo.barrage.adapter.TextColorAdapter
import com.fensazo.barrage.utils.AppConfig
import kotlin.jvm.internal.Ref

/**
 * The adapter sits in a Ref so it can be assigned after this listener exists; element must be set
 * before any click.
 */
class TextColorClickListener(
    private val textColorAdapter : Ref.ObjectRef<TextColorAdapter>,
    private val window: BoardSettingPopupWindow

) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        SpUtils.getInstance().putInt(AppConfig.TEXTCOLOR_POSITION,position)
        SpUtils.getInstance().putInt(AppConfig.BACKGROUND_TEXTCOLOR_POSITION,99)
        textColorAdapter.element!!.selectposition =position
        textColorAdapter.element!!.notifyDataSetChanged()
        window.blendentAdapter?.notifyDataSetChanged()
        // A non-String item at the clicked position fails this cast.
        window.c_listener.changeTextColor(textColorAdapter.element!!.data[position] as String)
    }
}
