/*
 * Binds membership plan items for the popup, showing each name and a yuan-prefixed price. Only the
 * row at position 1 shows the sale label, and its text is set in code. The select icon is marked
 * selected only on the row that matches the position field.
 */
package com.fensazo.barrage.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gtdev5.geetolsdk.mylibrary.beans.Gds
import com.scpmd.app.android.R

class BoardVipPopupAdapter(layoutResId: Int, data: List<Gds>?) :
    BaseQuickAdapter<Gds, BaseViewHolder>(layoutResId, data as MutableList<Gds>?) {
    /**
     * Selected row, 1 by default, which is the same row that carries the sale label.
     */
    var position: Int = 1

    override fun convert(holder: BaseViewHolder, item: Gds) {
        if (holder.position == 1) {
            holder.getView<TextView>(R.id.tv_vip_sale).text = "(超值优惠)"
            holder.getView<TextView>(R.id.tv_vip_sale).setVisibility(View.VISIBLE)
        } else {
            holder.getView<TextView>(R.id.tv_vip_sale).setVisibility(View.GONE)
        }

        if (position == holder.position) {
            // Toggles the selected state instead of swapping drawables, so the image's own
            // drawable decides how each state looks.
            holder.getView<ImageView>(R.id.iv_vip_select).isSelected = true
        } else {
            holder.getView<ImageView>(R.id.iv_vip_select).isSelected = false
        }


        holder.setText(R.id.tv_vip_title, item.name)
        holder.setText(R.id.tv_vip_price, "¥" + item.price)
    }
}
