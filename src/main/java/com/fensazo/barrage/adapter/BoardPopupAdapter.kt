/*
 * Lists text options and highlights the selected one. The constructor finds the index of
 * select_str in the data. Each bind gives the row at that index the highlight background and
 * color, and gives every other row no background and white text.
 */
package com.fensazo.barrage.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scpmd.app.android.R

class BoardPopupAdapter(
    layoutResId: Int,
    data: List<String>?,
    select_str: String
) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data as MutableList<String>?) {
    /**
     * Stays 1001 when no item equals select_str, so then no row below that index is highlighted.
     */
    var position: Int = 1001
    var position_str: String

    init {
        var index = 0
        // Data must not be null, or !! throws. With duplicates the last match wins: [a, b, a] with
        // select_str a gives 2.
        for (item in data!!) {
            if (item.equals(select_str)) {
                position = index
            }
            index++
        }
        this.position_str = select_str
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_board, item)
        if (position == holder.position) {
            holder.getView<TextView>(R.id.tv_board)
                .setBackgroundResource(R.drawable.shape_ppw_board_select_new)
            holder.getView<TextView>(R.id.tv_board)
                .setTextColor(context.resources.getColor(R.color.tex_select))
        } else {
            // Both the background and the text color are reset because a recycled view may still
            // carry the highlight.
            holder.getView<TextView>(R.id.tv_board).background = null
            holder.getView<TextView>(R.id.tv_board)
                .setTextColor(context.resources.getColor(R.color.white))
        }
    }
}
