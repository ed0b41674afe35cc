/*
 * Shows each color string as a swatch on tv_color's shape background and marks the selected one.
 * It reads the same BACKGROUND_TEXTCOLOR_POSITION key as the text color list, so any stored value
 * other than the default 99 hides every mark here as well.
 */
package com.fensazo.barrage.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.fensazo.barrage.utils.AppConfig
import com.scpmd.app.android.R

class backgroundColorAdapter(layoutResId: Int, data: List<String>?,position:Int) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data as MutableList<String>?) {
    var selectposition=position

    @SuppressLint("ResourceAsColor", "WrongConstant")
    override fun convert(holder: BaseViewHolder, item: String) {
        var bg=holder.getView<TextView>(R.id.tv_color).background
        // The cast throws ClassCastException if tv_color's background is not a GradientDrawable.
        var shapbg= bg as GradientDrawable
        // The string must be a color that parseColor understands, such as "#00FF00", or an
        // IllegalArgumentException is thrown while binding.
        shapbg.setColor(Color.parseColor(item))
        if(PrefsHelper.getInstance().getIntWithDefault(AppConfig.BACKGROUND_TEXTCOLOR_POSITION,99)!=99){
            holder.setVisible(R.id.iv_select,false)
        }else{
            // A mark is shown only when the key is unset and this row's position equals
            // selectposition, so a position of 0 marks the first swatch.
            if(selectposition==holder.position){
                holder.setVisible(R.id.iv_select,true)
            }else{
                holder.setVisible(R.id.iv_select,false)
            }
        }

    }
}
