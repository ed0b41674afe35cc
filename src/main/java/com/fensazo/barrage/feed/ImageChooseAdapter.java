/*
 * Shows each chosen image in a su_item_image_choose_layout cell, loading its path through Glide
 * with the context given at construction, with the delete icon hidden.
 */
package com.fensazo.barrage.feed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.scpmd.app.android.R;

import java.util.List;

public class ImageChooseAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    Context context;

    public ImageChooseAdapter(List<ImageBean> list, Context context) {
        super(R.layout.su_item_image_choose_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder help, ImageBean item) {
        // Hidden on every bind, so a recycled cell never shows the delete control.
        help.setVisible(R.id.iv_del, false);
        Glide.with(context).load(item.getPath()).into((ImageView) help.getView(R.id.iv)); //加载图片
    }
}
