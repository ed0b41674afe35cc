/*
 * Binds each color-scheme entry to a swatch that shows "Aa" in the entry's text color over its
 * background color. At most one row is marked: the row whose adapter position equals the position
 * saved in preferences. A stored value of 99 is also the default when nothing is saved, and it
 * means no row is marked.
 */
package com.fensazo.barrage.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.fensazo.barrage.bean.BlendentBean
import com.fensazo.barrage.utils.AppConfig
import com.scpmd.app.android.R

class BlendentAdapter(layoutResId: Int, data: List<BlendentBean>?) :
    BaseQuickAdapter<BlendentBean, BaseViewHolder>(layoutResId, data as MutableList<BlendentBean>?) {


    @SuppressLint("ResourceAsColor", "WrongConstant")
    override fun convert(holder: BaseViewHolder, item: BlendentBean) {
        // Changes the background drawable in place, so the layout's background must be a
        // GradientDrawable or the cast throws.
        val gd = holder.getView<TextView>(R.id.tv_color).background as GradientDrawable
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as an
        // empty value.
        gd.setColor(Color.parseColor(item.c_backgroundcolor))
        holder.getView<TextView>(R.id.tv_color).setTextColor(Color.parseColor(item.c_textcolor))
        holder.getView<TextView>(R.id.tv_color).text = "Aa"

        if (PrefsHelper.getInstance()
                .getIntWithDefault(AppConfig.BACKGROUND_TEXTCOLOR_POSITION, 99) == 99
        ) {
            //初始化
            holder.setVisible(R.id.iv_select, false)
        } else {
            // Example: with 2 stored, only the row at position 2 shows the mark. Other rows are
            // hidden explicitly because recycled views may still be showing it.
            if (PrefsHelper.getInstance()
                    .getIntWithDefault(AppConfig.BACKGROUND_TEXTCOLOR_POSITION, 99)
                == holder.position
            ) {
                holder.setVisible(R.id.iv_select, true)
            } else {
                holder.setVisible(R.id.iv_select, false)
            }
        }
    }

}
