/*
 * Shows a list of downloadable music resources, downloads one into local storage when it is
 * tapped, then selects and plays it. Each row shows the same icon, a marker while the item has no
 * local file, and a marker when it is the selected row. A tap on a downloaded row plays it right
 * away, while a tap on any other row first downloads it, showing progress in the row. After a
 * successful download the cached list JSON is rewritten so the new local path persists.
 * selectposition is shared by every row and saved to preferences. Both click paths then play the
 * file, redraw all rows and post an EventBus event.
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
import com.fensazo.barrage.utils.MusicPlayer
import com.scpmd.app.android.R
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The context must be an Activity, because download callbacks cast it to post their UI work with
 * runOnUiThread.
 */
class HttpMusicAdapter(
    layoutResId: Int,
    data: List<ResourceBean>?,
    position: Int,
    context: Context,
    listener: EventListener
) :
    BaseQuickAdapter<ResourceBean, BaseViewHolder>(layoutResId, data as MutableList<ResourceBean>?) {

    /**
     * context
     */
    var mcontext = context

    /**
     * 当前选中的位置
     */
    var selectposition = position

    /**
     * Notified only on taps of rows that already have a local file, not after a download finishes.
     */
    var clistener = listener

    @SuppressLint("ResourceAsColor", "WrongConstant")
    override fun convert(holder: BaseViewHolder, item: ResourceBean) {
        // Every row gets the same bundled icon with rounded corners, whatever the item.
        GlideHelper.withContext(context)
            .load(R.mipmap.music_icon)
            .placeholder(R.mipmap.music_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(20)
                )
            )
            .into(holder.getView<ImageView>(R.id.iv_video_bg))
        // The marker stays visible until local_url is set, which happens only after a download
        // succeeds.
        if (SdkUtils.isNullOrEmpty(item.local_url)) {
            holder.setVisible(R.id.iv_unload_pic, true)
        } else {
            holder.setVisible(R.id.iv_unload_pic, false)

        }

        // Only the row whose adapter position equals selectposition shows the marker, so any
        // change to selectposition needs a full redraw.
        if (selectposition == holder.position) {
            holder.setVisible(R.id.iv_select, true)
        } else {
            holder.setVisible(R.id.iv_select, false)
        }

        // Captured during binding, so the progress callbacks update this holder's views even if it
        // is later rebound to another item.
        val pbProgress = holder.getView<ProgressBar>(R.id.pb_progress)
        val flLoadProgressPanel = holder.getView<FrameLayout>(R.id.fl_load_progress_panel)
        holder.itemView.setOnClickListener {
            if (SdkUtils.isNullOrEmpty(item.local_url)) {
                GTDownloadUtils.getInstance().download(item.resource_url, ".Board",
                    object : GTDownloadUtils.OnDownloadListener {
                        override fun onDownloadSuccess(file: File?) {
                            item.local_url= file?.absolutePath.toString()

                            // With nothing cached under this key there is no list to rewrite, so
                            // the callback returns here.
                            if (SdkUtils.isNullOrEmpty(PrefsHelper.getInstance().getString(AppConfig.BOARD_MUSIC_HTTP)))
                                return
                            var type = object : TypeToken<ListResultBean<ResourceBean>>() {}.type
                            var bean: ListResultBean<ResourceBean>? =
                                Gson().fromJson(
                                    PrefsHelper.getInstance().getString(AppConfig.BOARD_MUSIC_HTTP),
                                    type
                                )
                            // The cached items are replaced with the adapter's current list, so
                            // the stored JSON now includes this item's new local_url.
                            bean?.items?.clear()
                            bean?.items?.addAll(data)
                            var json = Gson().toJson(bean)
                            PrefsHelper.getInstance().putString(AppConfig.BOARD_MUSIC_HTTP, json)
                            (mcontext as Activity).runOnUiThread {
                                flLoadProgressPanel.visibility = View.GONE
                                // The row is found by its item: by now the holder may show another
                                // row.
                                selectposition = data.indexOf(item)
                                PrefsHelper.getInstance()
                                    .putInt(AppConfig.BACKGROUNDHTTP_MUSIC_POSITION,selectposition)
                                MusicPlayer.get().play(item.local_url, context)
                                // Needed because the old and new selected rows must both be
                                // redrawn.
                                notifyDataSetChanged()
                                EventBus.getDefault().post("123")
                            }


                        }

                        // local_url stays empty, so the row keeps its marker and another tap
                        // starts the download again.
                        override fun onDownloadFailed() {
                            (mcontext as Activity).runOnUiThread {
                                flLoadProgressPanel.visibility = View.GONE
                            }
                        }

                        override fun onDownloading(progress: Int) {
                            (mcontext as Activity).runOnUiThread {
                                // The visibility check means progress updates after the first one
                                // only change the bar.
                                if (flLoadProgressPanel.visibility != View.VISIBLE) {
                                    flLoadProgressPanel.visibility = View.VISIBLE
                                }

                                pbProgress.progress = progress
                            }
                        }

                    })

            } else {
                // holder.position is read at tap time, so it is the row that was actually tapped.
                selectposition = holder.position
                clistener.onClick(item.local_url)
                notifyDataSetChanged()
                PrefsHelper.getInstance().putInt(AppConfig.BACKGROUNDHTTP_MUSIC_POSITION,holder.position)
                MusicPlayer.get().play(item.local_url, context)
                EventBus.getDefault().post("123")
            }
        }

    }

    /**
     * Callers implement onClick to receive the local path of a tapped, already downloaded item.
     */
    abstract class EventListener {
        abstract fun onClick(path: String)
    }


}
