/*
 * Binds each reply to an su_item_reply row: the sender label, time and text. When the reply has
 * images, it also shows them in a nested three-column grid.
 */
package com.fensazo.barrage.feed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.ReplyBean;
import com.scpmd.app.android.R;

import java.util.List;

/**
 * 反馈详情里的回复列表: 用户(type 1)与客服的往来
 */
public class ReplyBeanAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {
    Context context;

    public ReplyBeanAdapter(List<ReplyBean> list, Context context) {
        super(R.layout.su_item_reply, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder help, ReplyBean item) {
        // Any type other than 1 is labelled as the support side.
        help.setText(R.id.tv_reply_name, item.getType() == 1 ? "我" : "客服");
        help.setText(R.id.tv_reply_time, item.getAddtime());
        help.setText(R.id.tv_reply_content, item.getDesc());
        RecyclerView imageList = help.getView(R.id.rc_reply_imag);
        // A null image list and an empty one both count as having no images.
        boolean hasImages = item.getImg() != null && item.getImg().size() > 0;
        // Visibility is set on every bind, not only when hiding, because a recycled row may still
        // carry the previous reply's state.
        help.setGone(R.id.rc_reply_imag, !hasImages);
        if (hasImages) {
            // A new layout manager and adapter are created on each bind, so a recycled grid never
            // shows another reply's images.
            imageList.setLayoutManager(new GridLayoutManager(context, 3));
            imageList.setAdapter(new ImageChooseAdapter(item.getImg(), context));
        }
    }
}
