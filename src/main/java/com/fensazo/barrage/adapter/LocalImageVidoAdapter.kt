/*
 * Shows local file paths as rounded thumbnails, with a selection mark on the row whose position
 * equals selectposition and a video mark chosen from the path text. Glide loads each path string
 * directly.
 */
package com.fensazo.barrage.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fensazo.barrage.utils.GlideHelper
import com.scpmd.app.android.R

class LocalImageVidoAdapter(layoutResId: Int, data: List<String>?,position:Int) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data as MutableList<String>?) {
    /**
     * The caller must update this and then refresh the adapter for the mark to move.
     */
    var selectposition=position

    @SuppressLint("ResourceAsColor", "WrongConstant")
    override fun convert(holder: BaseViewHolder, item: String) {
        // holder.position is the holder's current adapter position, so exactly one bound row
        // matches when selectposition is in range.
        if(selectposition==holder.position){
            holder.setVisible(R.id.iv_select,true)
        }else{
            holder.setVisible(R.id.iv_select,false)
        }
        // Caches on disk and rounds the corners by 20 pixels, the same treatment the remote
        // adapter gives its thumbnails.
        GlideHelper.withContext(context).load(item).diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(holder.getView<ImageView>(R.id.iv_video_local))
        // The type is matched by a substring anywhere in the path, so "a.mp4" shows iv_video. A
        // path with none of these substrings shows no video mark.
        if(item.contains("jpg")|| item.contains("png")){
            holder.setVisible(R.id.iv_video,false)
        }else if(item.contains("mp4")|| item.contains("avi")){
            holder.setVisible(R.id.iv_video,true)
        }else{
            holder.setVisible(R.id.iv_video,false)
        }
    }
}
