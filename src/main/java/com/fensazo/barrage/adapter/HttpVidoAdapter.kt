/*
 * Binds remote resources to rows that show a rounded thumbnail, a mark while the item has no local
 * file, and a mark on the selected row. Tapping a row without a local file downloads it and shows
 * progress in that row. On success the stored JSON list under BOARD_BACKGROUND_HTTP is rewritten,
 * and then, on the UI thread, the item is selected, its path goes to the listener, the rows are
 * redrawn and the position is saved. Tapping a row that already has a file does the same without
 * the download. selectposition is shared between convert and the click handlers, and the context
 * must be an Activity because every callback casts it to one.
 */
package com.fensazo.barrage.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.gtdev5.geetolsdk.mylibrary.util.GTDownloadUtils
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils
import com.fensazo.barrage.bean.ResourceBean
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.GlideHelper
import com.scpmd.app.android.R
import java.io.File

/**
 * The data list is cast to MutableList for the base adapter, and the same list is written back
 * into the stored JSON after a download.
 */
class HttpVidoAdapter(layoutResId: Int, data: List<ResourceBean>?,position:Int,context: Context,listener:EventListener) :
        BaseQuickAdapter<ResourceBean, BaseViewHolder>(layoutResId, data as MutableList<ResourceBean>?) {
    var mcontext=context
    /**
     * Index of the selected row. It is compared against holder.position in convert, so a change
     * shows only after notifyDataSetChanged.
     */
    var selectposition=position
    /**
     * Receives the local file path each time a row becomes selected.
     */
    var clistener=listener
    @SuppressLint("ResourceAsColor", "WrongConstant")
    override fun convert(holder: BaseViewHolder, item: ResourceBean) {
        // Uses a placeholder until resource_url loads, caches on disk, and rounds the corners by
        // 20 pixels.
        GlideHelper.withContext(context).load(item.resource_url).placeholder(R.mipmap.video_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(holder.getView<ImageView>(R.id.iv_video_bg))

        // The not-downloaded mark is tied to local_url being null or empty, which is also the test
        // the click handler uses to decide whether to download.
        if(SdkUtils.isNullOrEmpty(item.local_url)){
            holder.setVisible(R.id.iv_unload_pic,true)
        }else{
            holder.setVisible(R.id.iv_unload_pic,false)
        }


        if(selectposition==holder.position){
            holder.setVisible(R.id.iv_select,true)
        }else{
            holder.setVisible(R.id.iv_select,false)
        }
        // These views are captured by the download callbacks below and are updated from them
        // later.
        val pbProgress: ProgressBar = holder.getView(R.id.pb_progress)
        val flLoadProgressPanel: FrameLayout = holder.getView(R.id.fl_load_progress_panel)
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(SdkUtils.isNullOrEmpty(item.local_url)){
                    // The download runs asynchronously, and each callback moves its view work onto
                    // the UI thread.
                    GTDownloadUtils.getInstance().download(item.resource_url, ".Board", object :
                        GTDownloadUtils.OnDownloadListener {
                        override fun onDownloadSuccess(file: File?) {
                            // A null file makes toString() return the string "null", which is not
                            // empty.
                            item.local_url=file?.absolutePath.toString()

                            // If no list is stored under this key, the handler stops here.
                            if(SdkUtils.isNullOrEmpty(PrefsHelper.getInstance().getString(AppConfig.BOARD_BACKGROUND_HTTP))){
                                return
                            }
                            // An anonymous TypeToken subclass keeps the generic type, so Gson
                            // builds the items as ResourceBean objects and not as maps.
                            var type= object : TypeToken<ListResultBean<ResourceBean>>() {}.type
                            var bean= Gson().fromJson<ListResultBean<ResourceBean>>(PrefsHelper.getInstance().getString(AppConfig.BOARD_BACKGROUND_HTTP),type)
                            // The stored items are replaced by the adapter's whole list, so the
                            // new local_url is kept in preferences.
                            bean?.items?.clear()
                            bean?.items?.addAll(data)
                            var jstring=Gson().toJson(bean)
                            PrefsHelper.getInstance().putString(AppConfig.BOARD_BACKGROUND_HTTP,jstring)
                            (mcontext as Activity).runOnUiThread(Runnable {
                                flLoadProgressPanel.visibility=View.GONE
                                // The row is found by its item: by now the holder may show
                                // another row.
                                selectposition=data.indexOf(item)
                                clistener.onClick(item.local_url)
                                // Redraws every row, so the previous selection mark is cleared and
                                // the new one is shown.
                                notifyDataSetChanged()
                                PrefsHelper.getInstance().putInt(AppConfig.BACKGROUNDHTTP_VIDEO_POSITION,selectposition)
                            })
                        }

                        override fun onDownloading(progress: Int) {
                            (mcontext as Activity).runOnUiThread(Runnable {
                                // Only the first progress update makes the panel visible; later
                                // updates just move the bar.
                                if(flLoadProgressPanel.visibility != View.VISIBLE){
                                    flLoadProgressPanel.visibility=View.VISIBLE
                                }
                                pbProgress.progress=progress
                            })

                        }

                        override fun onDownloadFailed() {
                            (mcontext as Activity).runOnUiThread(Runnable {
                                flLoadProgressPanel.visibility=View.GONE
                            })
                        }

                    })

                }else{
                    // Here the holder is still bound to the tapped row, so its position is the
                    // item's index.
                    selectposition=holder.position
                    clistener.onClick(item.local_url)
                    notifyDataSetChanged()
                    PrefsHelper.getInstance().putInt(AppConfig.BACKGROUNDHTTP_VIDEO_POSITION,holder.position)
                }
            }
        })

    }

    /**
     * Implemented by the caller to receive the local path of the item that was just selected.
     */
    abstract class EventListener {
        /**
         * path 本地文件路径
         */
        abstract fun onClick(path: String)
    }
}
