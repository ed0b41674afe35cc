/*
 * Binds membership plan items, each showing its name and a price prefixed with a yuan sign. The
 * row at adapter position 1 always shows the sale label. The row whose position equals the public
 * position field shows the checked icon.
 */
package com.fensazo.barrage.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gtdev5.geetolsdk.mylibrary.beans.Gds
import com.scpmd.app.android.R

class BoardVipAdapter(layoutResId: Int, data: List<Gds>?) :
    BaseQuickAdapter<Gds, BaseViewHolder>(layoutResId, data as MutableList<Gds>?) {
    /**
     * Selected row, 1 by default. After changing it, rows must be rebound before the check icon
     * moves.
     */
    var position: Int = 1

    override fun convert(holder: BaseViewHolder, item: Gds) {
        if (holder.position == 1) {
            holder.getView<TextView>(R.id.tv_vip_sale).setVisibility(View.VISIBLE)
        } else {
            holder.getView<TextView>(R.id.tv_vip_sale).setVisibility(View.GONE)
        }

        if (position == holder.position) {
            holder.getView<ImageView>(R.id.iv_vip_select).setBackgroundDrawable(
                context.resources
                    .getDrawable(R.mipmap.ico_vip_checked_org)
            )
        } else {
            // Cleared on unselected rows so that a recycled view does not keep the check icon.
            holder.getView<ImageView>(R.id.iv_vip_select).setBackgroundDrawable(null)
        }


        holder.setText(R.id.tv_vip_title, item.name)
        // The price is concatenated as it is, so a price of 18 shows ¥18.
        holder.setText(R.id.tv_vip_price, "¥" + item.price)
    }
}
