/*
 * Overview: Builds a settings popup for a text board. It inflates a data-bound layout and sets how
 * the popup behaves. It fills horizontal lists of text colours, background colours, local images
 * or videos, remote backgrounds, remote music and colour pairs, each from JSON kept in
 * PrefsHelper. A pick in a list saves its position back to PrefsHelper and reaches the caller
 * through EventListener, and the layout binding receives the same listener. The constructor runs
 * setPopWindow before the check methods, because those methods mark the speed, size and font
 * buttons through fields that setPopWindow looks up. The notify methods reload a list from its
 * stored JSON, and the gallery methods start a Matisse picker whose result goes back to the
 * hosting activity.
 */
package com.fensazo.barrage.widget

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils
import com.fensazo.barrage.adapter.BlendentAdapter
import com.fensazo.barrage.adapter.HttpMusicAdapter
import com.fensazo.barrage.adapter.HttpVidoAdapter
import com.fensazo.barrage.adapter.LocalImageVidoAdapter
import com.fensazo.barrage.adapter.TextColorAdapter
import com.fensazo.barrage.adapter.backgroundColorAdapter
import com.fensazo.barrage.bean.BlendentBean
import com.fensazo.barrage.bean.ListBean
import com.fensazo.barrage.bean.ResourceBean
import com.fensazo.barrage.bean.boardType
import com.fensazo.barrage.databinding.SettingPopupBindingBase
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.GlideImageEngine
import com.fensazo.barrage.utils.permissionUtils
import com.scpmd.app.android.R
import com.yanzhenjie.permission.RequestExecutor
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import pub.devrel.easypermissions.EasyPermissions
import java.lang.reflect.Type

/**
 * context must be non-null, and it must be an Activity for the picker methods. view is only stored
 * in mview.
 */
class BoardSettingPopupWindow(
    context: Context?,
    listener: EventListener,
    view: View?
) : PopupWindow(context) {
    /**
     * The change and delete callbacks are called from the list handlers below. The click callbacks
     * are not called in this class; init passes the same listener to the layout binding.
     */
    abstract class EventListener {
        abstract fun clickLandscape(view: View)
        abstract fun clickPortrait(view: View)
        abstract fun clickSpeedAdd(view: View)
        abstract fun clickSpeedSubtract(view: View)
        abstract fun clickStop(view: View)
        abstract fun clickTextMagnify(view: View)
        abstract fun clickTextDecrease(view: View)
        abstract fun clickTextGlint(view: View)
        abstract fun clickSave(view: View)

        abstract fun deleteLocal(path: String)//删除本地

        abstract fun changeBackgroundColor(textcolor: String)//修改笔记背景 颜色

        abstract fun changeBackgroundLocal(path: String)//修改笔记 背景本地（可以是视频、图片）
        abstract fun changeTextColor(textcolor: String)//修改笔记 字体颜色
        abstract fun changeSpeed(speed : Double,view:View)//修改笔记 滚动速度
        abstract fun changeTextSize(textsize : Int)//修改笔记 字体大小

        abstract fun changeTextTftype(type:String)//修改笔记 字体

        abstract fun ondismiss()

        /**
         * Asset paths of the five fonts. They are the same strings that setPopWindow loads into
         * tv_tf1 to tv_tf5 and that checkTextTftype compares with the stored Typeface value, so a
         * path has to be changed in all three places.
         */
        var  str1 = "font/font1.ttf"
        var  str2 = "font/Futura-CondensedMedium.ttf"
        var  str3 = "font/jingdianquwei.TTF"
        var  str4 = "font/songtijianti.TTF"
        var  str5 = "font/xinkai.ttf"
    }

    /**
     * Binding of ppw_barrage_setting, set first in init. Every view lookup in this class goes
     * through its root.
     */
    var bind: SettingPopupBindingBase? = null
    var mcontext: Context;
    var c_listener: EventListener;
    /**
     * The adapters are created in setPopWindow. While an adapter is still null, the notify methods
     * skip the clear and add steps for its list.
     */
    var localAdapter: LocalImageVidoAdapter? = null
    var blendentAdapter: BlendentAdapter? = null
    var httpAdapter: HttpVidoAdapter? = null
    var httpMusicAdapter: HttpMusicAdapter? = null
    /**
     * These view references are found in setPopWindow. Until then they are null, and the ?. calls
     * in the check methods change nothing.
     */
    var tv_speed_normal: TextView? = null
    var tv_speed_decelerate: TextView? = null
    var tv_speed_accelerate: TextView? = null
    var tv_speed_stop: TextView? = null
    var tv_text_decrease: TextView? = null
    var tv_text_normal: TextView? = null
    var tv_text_increase: TextView? = null
    var tv_bg_twinkle:TextView? = null


    /**
     * Speed preset buttons marked by checkSpeedSelect. tv_0 is the one marked when the stored stop
     * flag is set.
     */
    var tv_speed05: TextView? = null
    var tv_speed1: TextView? = null
    var tv_speed15: TextView? = null
    var tv_speed2: TextView? = null
    var tv_0: TextView? = null

    /**
     * Size preset buttons. Each is named after the stored testSize value that marks it in
     * checkTextSizeSelect.
     */
    var tv_size24: TextView? = null
    var tv_size36: TextView? = null
    var tv_size48: TextView? = null
    var tv_size64: TextView? = null
    var tv_size72: TextView? = null
    /**
     * Font buttons, one for each asset path in EventListener, in the same order: tv_tf1 uses
     * str1's font and so on.
     */
    var tv_tf1: TextView? = null
    var tv_tf2: TextView? = null
    var tv_tf3: TextView? = null
    var tv_tf4: TextView? = null
    var tv_tf5: TextView? = null


    var mview: View? = view



    /**
     * Request codes a caller can pass to getReadAndWritePermission. Matisse returns the pick to
     * the activity's onActivityResult under the same code.
     */
    companion object {
        var REQUEST_CODE_IMG = 1001
        var REQUEST_CODE_VIDEO = 1002
    }

    /**
     * Opens the image picker when type is 0 and the video picker for any other type, passing
     * REQUEST_CODE through to Matisse.
     */
    fun getReadAndWritePermission(REQUEST_CODE: Int, type: Int) {
        // From API 30 up the pickers open without the storage request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (type == 0) callGallery(REQUEST_CODE) else callGalleryVideo(REQUEST_CODE)
            return
        }
        //检测权限
        permissionUtils(::showFailDialog).requestPermissions(
            mcontext, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            object : permissionUtils.Callback {
                // Both outcomes check the two storage permissions again with EasyPermissions and
                // open the picker only when both are held. A denial reported while access already
                // exists still reaches the picker, and a real denial does nothing.
                override fun onGranted() {
                    //通过
                    if (EasyPermissions.hasPermissions(
                            mcontext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        //有读写权限
                        //回调
                        if (type == 0) {
                            callGallery(REQUEST_CODE)
                        } else {
                            callGalleryVideo(REQUEST_CODE)
                        }

                    }

                }

                override fun onDenied() {
                    if (EasyPermissions.hasPermissions(
                            mcontext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        //有读写权限
                        //回调
                        if (type == 0) {
                            callGallery(REQUEST_CODE)
                        } else {
                            callGalleryVideo(REQUEST_CODE)
                        }

                    }
                }

            }
        )
    }

    /**
     * Marks one of the two orientation buttons from the stored RotationType. 0 selects landscape;
     * any other value, including the default 1 when nothing is stored, selects portrait. The views
     * are looked up on each call, so it can be called again after the setting changes.
     */
    fun updateView() {
        val rotationType = PrefsHelper.getInstance().getIntWithDefault(
            "RotationType", 1
        )
        if (rotationType == 0) {
            bind?.root?.findViewById<TextView>(R.id.tv_screen_orientation_lanscape)?.isSelected =
                true
            bind?.root?.findViewById<TextView>(R.id.tv_screen_orientation_portrait)?.isSelected =
                false
        } else {
            bind?.root?.findViewById<TextView>(R.id.tv_screen_orientation_lanscape)?.isSelected =
                false
            bind?.root?.findViewById<TextView>(R.id.tv_screen_orientation_portrait)?.isSelected =
                true
        }
    }

    /**
     * Sets up the whole window: popup settings, dismiss handling, view lookups, and every list
     * with its adapter and click handlers. It returns early before the colour-pair list when no
     * pairs are stored, so any setup added after that return is skipped in that case.
     */
    fun setPopWindow() {
        contentView = bind?.root
        width = LinearLayout.LayoutParams.MATCH_PARENT //宽度为屏幕宽度
        //设置窗口高度为包裹内容
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        //设置西式可以获取焦点
        isFocusable = true
        animationStyle = R.style.boardpopwindow_anim_style
        //新建ColorDrawable背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //这一句实际上相当于设置背景为什么都没有,不设置背景会导致window内获取焦点的的控件无法響應物理按键

        bind?.root?.setOnTouchListener(object : View.OnTouchListener {
            // Touches that reach the root are all consumed. A release whose y, in the root's
            // coordinates, lies above the top of pop_layout dismisses the window. With
            // pop_layout's top at 300 px, lifting the finger at y = 120 closes it, while y = 450
            // keeps it open.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                var popLayout = bind?.root?.findViewById<ScrollView>(
                    R.id.pop_layout
                );
                var popLayoutTop: Int? = popLayout?.top
                var touchY = event?.y?.toInt()
                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    if (touchY!! < popLayoutTop!!) {
                        dismiss()
                    }
                }
                return true // 表示已经消耗了事件
            }
        }
        )
        //设置SelectPopupWindow_正如弹出窗消失监听事件
        setOnDismissListener(object : PopupWindow.OnDismissListener {
            // Closing by the close icon, by a tap above the panel or by the key handling of the
            // focusable window all pass through here, so the caller hears of each one through
            // ondismiss.
            override fun onDismiss() {
                c_listener.ondismiss()
            }
        })

        //点击关闭按钮消失
        bind?.root?.findViewById<ImageView?>(R.id.iv_close)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View) {
                    // The close icon uses the same dismiss, so the dismiss listener above runs for
                    // it too.
                    dismiss()
                }
            })

        updateView()
        tv_speed_normal = bind?.root?.findViewById<TextView>(
            R.id.tv_speed_normal
        )

        tv_speed_decelerate = bind?.root?.findViewById<TextView>(
            R.id.tv_speed_decelerate

        )

        tv_speed_accelerate = bind?.root?.findViewById<TextView>(
            R.id.tv_speed_accelerate
        )

        tv_speed_stop = bind?.root?.findViewById<TextView>(
            R.id.tv_speed_stop
        )


        tv_text_decrease = bind?.root?.findViewById<TextView>(
            R.id.tv_text_decrease
        )
        tv_text_normal = bind?.root?.findViewById<TextView>(
            R.id.tv_text_normal
        )
        tv_text_increase = bind?.root?.findViewById<TextView>(
            R.id.tv_text_increase
        )

        tv_bg_twinkle = bind?.root?.findViewById(
            R.id.tv_bg_twinkle
        )
        tv_speed05 = bind?.root?.findViewById<TextView>(
            R.id.tv_speed05
        )
        tv_speed1 = bind?.root?.findViewById<TextView>(
            R.id.tv_speed1
        )
        tv_speed15 = bind?.root?.findViewById<TextView>(
            R.id.tv_speed15
        )
        tv_speed2 = bind?.root?.findViewById<TextView>(
            R.id.tv_speed2
        )
        tv_0 = bind?.root?.findViewById<TextView>(
            R.id.tv_0
        )

        tv_size24 = bind?.root?.findViewById<TextView>(
            R.id.tv_size24
        )
        tv_size36 = bind?.root?.findViewById<TextView>(
            R.id.tv_size36
        )
        tv_size48 = bind?.root?.findViewById<TextView>(
            R.id.tv_size48
        )
        tv_size64 = bind?.root?.findViewById<TextView>(
            R.id.tv_size64
        )
        tv_size72 = bind?.root?.findViewById<TextView>(
            R.id.tv_size72
        )

         tv_tf1 = bind?.root?.findViewById<TextView>(
            R.id.tv_tf1
        )
         tv_tf2 = bind?.root?.findViewById<TextView>(
            R.id.tv_tf2
        )
         tv_tf3 = bind?.root?.findViewById<TextView>(
            R.id.tv_tf3
        )
         tv_tf4 = bind?.root?.findViewById<TextView>(
            R.id.tv_tf4
        )
         tv_tf5 = bind?.root?.findViewById<TextView>(
            R.id.tv_tf5
        )



        // The middle size button starts marked and shows the stored testSize followed by x. With
        // 48 stored it reads 48.0x; with nothing stored, the default of 4 here gives 4.0x.
        tv_text_normal?.isSelected = true
        tv_text_normal?.text = PrefsHelper.getInstance().getFloatWithDefault(
            "testSize", 4f
        ).toString() + "x"

        // The twinkle button mirrors the stored Glint flag, which is false when unset.
        val glint = PrefsHelper.getInstance().getBooleanWithDefault(
            "Glint", false//是否开启闪烁
        )
        tv_bg_twinkle?.isSelected = glint



        // Each font button is drawn in the font it selects, loaded from the app assets.
        tv_tf1?.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/font1.ttf"));
        tv_tf2?.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/Futura-CondensedMedium.ttf"));
        tv_tf3?.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/jingdianquwei.TTF"));
        tv_tf4?.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/songtijianti.TTF"));
        tv_tf5?.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/xinkai.ttf"));

        //字体颜色
        var hlv_text_color =
            bind?.root?.findViewById<RecyclerView?>(R.id.hlv_text_color)
        // Each list gets its own horizontal LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView.
        val layoutManager = LinearLayoutManager(mcontext)
        layoutManager.setOrientation(LinearLayout.HORIZONTAL)
        hlv_text_color?.setLayoutManager(layoutManager)
        val gson = Gson();
        // BOARD_TEXTCOLOR holds a JSON boardType whose names are the colour entries. There is no
        // empty check here, so that JSON has to be stored before the window is built. The saved
        // TEXTCOLOR_POSITION, default 0, decides which entry starts selected.
        var textColors = gson.fromJson<boardType>(
            PrefsHelper.getInstance().getString(AppConfig.BOARD_TEXTCOLOR),
            boardType::class.java
        )
        var textColorNames = textColors.names
        var textColorAdapter = TextColorAdapter(
            R.layout.item_color,
            textColorNames,
            PrefsHelper.getInstance().getIntWithDefault(
                AppConfig.TEXTCOLOR_POSITION, 0
            )
        )
        hlv_text_color?.setAdapter(textColorAdapter)
        // The position is saved so the same color is marked selected when the window is next
        // built, and the pair selection is cleared so the single-colour marks show again.
        textColorAdapter.setOnItemClickListener(
            TextColorClickListener(textColorAdapter, this)
        )

        //背景颜色

        val hlv_bg_color =
            bind?.root?.findViewById<RecyclerView?>(R.id.hlv_bg_color)
        val layoutManager1 = LinearLayoutManager(mcontext)
        layoutManager1.setOrientation(LinearLayout.HORIZONTAL)
        hlv_bg_color?.setLayoutManager(layoutManager1)
        // Background colours follow the same pattern, using BOARD_BACKGROUNDCOLOR and
        // BACKGROUNDCOLOR_POSITION. The click handler receives this adapter and this window.
        var backgroundColors = gson.fromJson<boardType>(
            PrefsHelper.getInstance().getString(AppConfig.BOARD_BACKGROUNDCOLOR),
            boardType::class.java
        )
        var backgroundColorNames = backgroundColors.names
        var backgroundAdapter = backgroundColorAdapter(
            R.layout.item_color, backgroundColorNames,
            PrefsHelper.getInstance().getIntWithDefault(AppConfig.BACKGROUNDCOLOR_POSITION, 0)
        )
        hlv_bg_color?.setAdapter(backgroundAdapter)
        backgroundAdapter.setOnItemClickListener(
            BackgroundColorClickListener(backgroundAdapter, this)
        )


        //本地资源视频
        val hlv_video_local =
            bind?.root?.findViewById<RecyclerView?>(R.id.hlv_video_local)
        val layoutManager2 = LinearLayoutManager(mcontext)
        layoutManager2.setOrientation(LinearLayout.HORIZONTAL)
        hlv_video_local?.setLayoutManager(layoutManager2)

        // The local adapter starts with an empty list. notifyLocalAdapter fills it from
        // BOARD_LOCALPATH once the footer is in place.
        var localPaths: List<String> = ArrayList<String>()
        localAdapter = LocalImageVidoAdapter(
            R.layout.listitem_video_local,
            localPaths,
            PrefsHelper.getInstance().getIntWithDefault(AppConfig.BACKGROUNDLOCAL_POSITION, 0)
        )
        hlv_video_local?.setAdapter(localAdapter)

        //增加FootView
        var footView: View = View.inflate(
            mcontext,
            R.layout.listitem_video_local_footer,
            null
        )

        // The footer is the tile that offers the image or video picker. It is added before the
        // list is filled, so it sits after the paths.
        localAdapter?.addFooterView(footView)

        notifyLocalAdapter()

        // Tapping the footer tile is handled by AlbumSelectClickListener, which is given this
        // window.
        footView?.setOnClickListener(AlbumSelectClickListener(this))

        localAdapter?.setOnItemClickListener(object : OnItemClickListener {
            // position indexes the path list. The saved BACKGROUNDLOCAL_POSITION becomes the
            // selected entry the next time the window is built. selectposition and the refresh
            // move the mark at once, and the path at that position goes to changeBackgroundLocal.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                PrefsHelper.getInstance().putInt(
                    AppConfig.BACKGROUNDLOCAL_POSITION, position
                )
                localAdapter?.selectposition = position
                localAdapter?.notifyDataSetChanged()
                c_listener.changeBackgroundLocal(localAdapter?.data!![position])
            }
        })

        localAdapter?.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ): Boolean {
                // A long press asks for confirmation before deleting. Returning true consumes the
                // press, so no item click follows it.
                val builder = AlertDialog.Builder(mcontext)
                builder.setMessage("是否删除?")
                builder.setCancelable(true)
                builder.setNegativeButton(
                    "取消"
                ) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }

                // The path is removed from the stored list and the adapter is refilled from it.
                builder.setPositiveButton("确定", LocalDeleteClickListener(this@BoardSettingPopupWindow, position))
                val dialog = builder.create()
                dialog.show()
                return true
            }
        })


        //http 图片资源

        val hlv_video_bg =
            bind?.root?.findViewById<RecyclerView?>(R.id.hlv_video_bg)
        val layoutManager3 = LinearLayoutManager(mcontext)
        layoutManager3.setOrientation(LinearLayout.HORIZONTAL)
        hlv_video_bg?.setLayoutManager(layoutManager3)

        // Remote backgrounds start with an empty list that notifyHttpAdapter fills. A pick is
        // reported through changeBackgroundLocal with the adapter's path, the same callback that
        // local files use.
        httpAdapter = HttpVidoAdapter(
            R.layout.listitem_video_bg_http,
            ArrayList(),
            PrefsHelper.getInstance().getIntWithDefault(AppConfig.BACKGROUNDHTTP_VIDEO_POSITION, 0),
            mcontext,
            object : HttpVidoAdapter.EventListener() {
                override fun onClick(path: String) {
                    //回调
                    c_listener.changeBackgroundLocal(path)
                }
            }
        )
        hlv_video_bg?.setAdapter(httpAdapter)
        notifyHttpAdapter()

        //http 背景音乐


        val hlv_music_bg =
            bind?.root?.findViewById<RecyclerView?>(R.id.hlv_music_bg)
        val layoutManager4 = LinearLayoutManager(mcontext)
        layoutManager4.setOrientation(LinearLayout.HORIZONTAL)
        hlv_music_bg?.setLayoutManager(layoutManager4)

        // Remote music is set up the same way. It is filled from BOARD_MUSIC_HTTP, has its own
        // position key and uses its own click listener.
        httpMusicAdapter = HttpMusicAdapter(
            R.layout.listitem_video_bg_http,
            ArrayList(),
            PrefsHelper.getInstance().getIntWithDefault(AppConfig.BACKGROUNDHTTP_MUSIC_POSITION, 0),
            mcontext,
            HttpMusicClickListener()
        )
        hlv_music_bg?.setAdapter(httpMusicAdapter)
        notifyHttpMusicAdapter()

        //融合资源颜色
        val rl_backgroup_texcolor =
            bind?.root?.findViewById<RecyclerView?>(R.id.rl_backgroup_texcolor)
        val layoutBend = LinearLayoutManager(mcontext)
        layoutBend.setOrientation(LinearLayout.HORIZONTAL)
        rl_backgroup_texcolor?.setLayoutManager(layoutBend)
        //确保列表长度和position不出现问题
        if (SdkUtils.isNullOrEmpty(PrefsHelper.getInstance().getString("blendent_lis"))) return

        // blendent_lis holds a ListBean of BlendentBean. Each entry carries a background colour
        // and a text colour, and its datas become the adapter list.
        val listType: Type = object : TypeToken<ListBean<BlendentBean>>() {}.type
        var blendent_lis =
            Gson().fromJson<ListBean<BlendentBean>>(
                PrefsHelper.getInstance().getString(
                    "blendent_lis"
                ), listType
            )
        blendentAdapter = BlendentAdapter(R.layout.item_color, blendent_lis?.datas)
        rl_backgroup_texcolor?.setAdapter(blendentAdapter)
        blendentAdapter?.setOnItemClickListener(object : OnItemClickListener {
            // A pair pick saves its index in BACKGROUND_TEXTCOLOR_POSITION. It then sends the
            // pair's background colour and then its text colour to the caller. Finally it
            // refreshes both single-colour lists and this one, so all three redraw their selection
            // marks.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var blendentBean = blendentAdapter?.data?.get(position)
                PrefsHelper.getInstance().putInt(
                    AppConfig.BACKGROUND_TEXTCOLOR_POSITION, position
                )
                c_listener.changeBackgroundColor(blendentBean!!.c_backgroundcolor)
                c_listener.changeTextColor(blendentBean.c_textcolor)
                backgroundAdapter.notifyDataSetChanged()
                textColorAdapter.notifyDataSetChanged()
                blendentAdapter?.notifyDataSetChanged()
            }
        })


    }

    /**
     * Reloads remote music from the BOARD_MUSIC_HTTP JSON, a ListResultBean of ResourceBean. With
     * nothing stored it returns, and the current list stays as it is.
     */
    fun notifyHttpMusicAdapter() {//加载http背景
        if (SdkUtils.isNullOrEmpty(
                PrefsHelper.getInstance().getString(
                    AppConfig.BOARD_MUSIC_HTTP
                )
            )
        ) return

        val listType: Type = object : TypeToken<ListResultBean<ResourceBean>>() {}.type
        var list =
            Gson().fromJson<ListResultBean<ResourceBean>>(
                PrefsHelper.getInstance()
                    .getString(AppConfig.BOARD_MUSIC_HTTP),
                listType
            )

        // Lists of two or more items are sorted with MusicResourceNameComparator before display.
        // The stored JSON itself is not rewritten.
        if (list?.items != null && list.items.size > 1) {
            list.items.sortWith(MusicResourceNameComparator())
        }

        // The adapter's own list is cleared and refilled in place, and the refresh then redraws
        // it. If the adapter does not exist yet, nothing is added.
        if (httpMusicAdapter?.data!=null) {
            httpMusicAdapter?.data?.clear()
        }
        if (httpMusicAdapter?.data!=null) httpMusicAdapter?.data?.addAll(list?.items!!)
        httpMusicAdapter?.notifyDataSetChanged()
    }

    /**
     * Does the same reload as notifyHttpMusicAdapter, for remote backgrounds stored under
     * BOARD_BACKGROUND_HTTP, sorting with ResourceNameComparator.
     */
    fun notifyHttpAdapter() {//加载http背景
        if (SdkUtils.isNullOrEmpty(
                PrefsHelper.getInstance().getString(
                    AppConfig.BOARD_BACKGROUND_HTTP
                )
            )
        ) return

        val listType: Type = object : TypeToken<ListResultBean<ResourceBean>>() {}.type
        var list =
            Gson().fromJson<ListResultBean<ResourceBean>>(
                PrefsHelper.getInstance()
                    .getString(AppConfig.BOARD_BACKGROUND_HTTP),
                listType
            )

        if (list?.items != null && list.items.size > 1) {
            list.items.sortWith(ResourceNameComparator())
        }

        if (httpAdapter?.data!=null) {
            httpAdapter?.data?.clear()
        }
        if (httpAdapter?.data!=null) httpAdapter?.data?.addAll(list?.items!!)
        httpAdapter?.notifyDataSetChanged()
    }


    /**
     * Replaces the local list with the names in the BOARD_LOCALPATH JSON without changing the
     * selection. With nothing stored it returns early and leaves the list as it was.
     */
    fun notifyLocalAdapter() {//加载本地背景
        if (SdkUtils.isNullOrEmpty(
                PrefsHelper.getInstance().getString(
                    AppConfig.BOARD_LOCALPATH
                )
            )
        ) return
        val gson = Gson();
        var boardbean =
            gson.fromJson(PrefsHelper.getInstance().getString(AppConfig.BOARD_LOCALPATH), boardType::class.java);

        var list = boardbean.names

        if (localAdapter?.data!=null) {
            localAdapter?.data?.clear()
        }
        if (localAdapter?.data!=null) localAdapter?.data?.addAll(list!!)
        localAdapter?.notifyDataSetChanged()
    }

    /**
     * Reloads the local list like notifyLocalAdapter, but when the stored list has grown past what
     * the adapter shows, it selects and applies the last path. For example, if the adapter shows 3
     * paths and BOARD_LOCALPATH now lists 4, position 3 is saved, marked and sent to
     * changeBackgroundLocal. With the same number of stored paths or fewer, the selection is not
     * touched.
     */
    fun notifyLocalAdapter_2() {//加载本地背景
        if (SdkUtils.isNullOrEmpty(
                PrefsHelper.getInstance().getString(
                    AppConfig.BOARD_LOCALPATH
                )
            )
        ) return
        val gson = Gson();
        var boardbean =
            gson.fromJson(PrefsHelper.getInstance().getString(AppConfig.BOARD_LOCALPATH), boardType::class.java);

        var list = boardbean.names
        // The size is read before the data is cleared below; read afterwards, the comparison would
        // always see 0.
        val size = localAdapter?.data!!.size
        if (size < list!!.size) {
            PrefsHelper.getInstance().putInt(
                AppConfig.BACKGROUNDLOCAL_POSITION, list.size-1
            )
            localAdapter?.selectposition = list.size-1
            c_listener.changeBackgroundLocal(list.get(list.size - 1))
        }

        if (localAdapter?.data!=null) {
            localAdapter?.data?.clear()
        }
        if (localAdapter?.data!=null) localAdapter?.data?.addAll(list!!)
        localAdapter?.notifyDataSetChanged()
    }

    /**
     * Starts a Matisse picker for a single MP4 or AVI video, with the result going to the activity
     * under the given code. mcontext must be an Activity, or the cast throws ClassCastException.
     */
    fun callGalleryVideo(REQUEST_CODE_VIDEO: Int) {

        Matisse.from(mcontext as Activity)
            .choose(MimeType.of(MimeType.MP4,MimeType.AVI))
            .countable(true)
            .maxSelectable(1)
            .gridExpectedSize(mcontext.getResources().getDimensionPixelSize(R.dimen.d120))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .theme(R.style.Matisse_Zhihu)
            .imageEngine(GlideImageEngine())
            .capture(false)
            .captureStrategy(CaptureStrategy(true, "com.fensazo.barrage.fileprovider"))
            .forResult(REQUEST_CODE_VIDEO)
    }


    /**
     * The image version of callGalleryVideo, limited to one JPEG or PNG.
     */
    fun callGallery(REQUEST_CODE: Int) {
        Matisse.from(mcontext as Activity)
            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
            .countable(true)
            .maxSelectable(1)
            .gridExpectedSize(mcontext.getResources().getDimensionPixelSize(R.dimen.d120))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .theme(R.style.Matisse_Zhihu)
            .imageEngine(GlideImageEngine())
            .capture(false)
            .captureStrategy(CaptureStrategy(true, "com.fensazo.barrage.fileprovider"))
            .forResult(REQUEST_CODE)
    }

    /**
     * Rationale dialog passed to permissionUtils. Back and outside taps cannot close it, so the
     * user has to choose. Cancel calls executor.cancel, and submit calls executor.execute to
     * continue the request; both then close the dialog.
     */
    fun showFailDialog(executor: RequestExecutor) {
        val builder = AlertDialog.Builder(mcontext, R.style.dialog)
        val dialogView: View = View.inflate(mcontext, R.layout.tanchuang_view, null)
        builder.setView(dialogView)
        //是否能够在屏幕其他地方取消弹窗--默认可以
        builder.setCancelable(false)
        val dialog = builder.show()
        dialogView.findViewById<TextView>(
            R.id.cancel
        ).setOnClickListener({ view: View ->
            //取消权限申请
            executor.cancel()
            dialog.dismiss()
        })
        dialogView.findViewById<TextView>(
            R.id.submit
        ).setOnClickListener({ view: View ->
            //执行默认操作
            executor.execute()
            dialog.dismiss()
        })
    }

    /**
     * Marks the speed button that matches the stored state. If is_Stop is true, only tv_0 is
     * marked and the method returns. Otherwise tv_0 is cleared and Speed, default 1.0, is compared
     * exactly with 0.5, 1.0, 1.5 and 2.0. These four are exact in float, so a stored 1.5f matches.
     * Any other value, such as 1.2, matches no branch and leaves the four buttons as they were.
     */
    fun checkSpeedSelect(){
        var is_stop = PrefsHelper.getInstance().getBooleanWithDefault(
            "is_Stop", false
        )
        if (is_stop){
            tv_speed05?.isSelected = false
            tv_speed1?.isSelected = false
            tv_speed15?.isSelected = false
            tv_0?.isSelected = true
            tv_speed2?.isSelected = false
            return
        }
        tv_0?.isSelected = false

        var speed = PrefsHelper.getInstance().getFloatWithDefault(
            "Speed", 1.0f
        ).toDouble()

            speed?.let {
                if (it.equals(0.5)) {
                    tv_speed05?.isSelected = true
                    tv_speed1?.isSelected = false
                    tv_speed15?.isSelected = false
                    tv_speed2?.isSelected = false
                } else if (it.equals(1.0)) {
                    tv_speed05?.isSelected = false
                    tv_speed1?.isSelected = true
                    tv_speed15?.isSelected = false
                    tv_speed2?.isSelected = false

                } else if (it.equals(1.5)) {
                    tv_speed05?.isSelected = false
                    tv_speed1?.isSelected = false
                    tv_speed15?.isSelected = true
                    tv_speed2?.isSelected = false
                } else if (it.equals(2.0)) {
                    tv_speed05?.isSelected = false
                    tv_speed1?.isSelected = false
                    tv_speed15?.isSelected = false
                    tv_speed2?.isSelected = true
                }
            }

    }

    /**
     * Marks one of the five size buttons when the stored testSize, default 48, is exactly 24, 36,
     * 48, 64 or 72. Any other value leaves the buttons unchanged. The x label set in setPopWindow
     * is not updated here.
     */
    fun checkTextSizeSelect(){
        var textsize = PrefsHelper.getInstance().getFloatWithDefault(
            "testSize", 48f
        ).toDouble()

        textsize?.let {
            if (it.equals(24.0)) {
                tv_size24?.isSelected = true
                tv_size36?.isSelected = false
                tv_size48?.isSelected = false
                tv_size64?.isSelected = false
                tv_size72?.isSelected = false
            } else if (it.equals(36.0)) {
                tv_size24?.isSelected = false
                tv_size36?.isSelected = true
                tv_size48?.isSelected = false
                tv_size64?.isSelected = false
                tv_size72?.isSelected = false

            } else if (it.equals(48.0)) {
                tv_size24?.isSelected = false
                tv_size36?.isSelected = false
                tv_size48?.isSelected = true
                tv_size64?.isSelected = false
                tv_size72?.isSelected = false
            } else if (it.equals(64.0)) {
                tv_size24?.isSelected = false
                tv_size36?.isSelected = false
                tv_size48?.isSelected = false
                tv_size64?.isSelected = true
                tv_size72?.isSelected = false
            } else if (it.equals(72.0)) {
                tv_size24?.isSelected = false
                tv_size36?.isSelected = false
                tv_size48?.isSelected = false
                tv_size64?.isSelected = false
                tv_size72?.isSelected = true
            }
        }
    }

    /**
     * Marks the font button whose asset path equals the stored Typeface string. A missing value or
     * any other path matches no branch and changes nothing.
     */
    fun checkTextTftype(){
        var typeface = PrefsHelper.getInstance().getString(
            "Typeface"
        )

            when(typeface){
                "font/font1.ttf"-> {
                    tv_tf1?.isSelected = true
                    tv_tf2?.isSelected = false
                    tv_tf3?.isSelected = false
                    tv_tf4?.isSelected = false
                    tv_tf5?.isSelected = false
                }
                "font/Futura-CondensedMedium.ttf"-> {
                    tv_tf1?.isSelected = false
                    tv_tf2?.isSelected = true
                    tv_tf3?.isSelected = false
                    tv_tf4?.isSelected = false
                    tv_tf5?.isSelected = false
                }
                "font/jingdianquwei.TTF"-> {
                    tv_tf1?.isSelected = false
                    tv_tf2?.isSelected = false
                    tv_tf3?.isSelected = true
                    tv_tf4?.isSelected = false
                    tv_tf5?.isSelected = false
                }
                "font/songtijianti.TTF"-> {
                    tv_tf1?.isSelected = false
                    tv_tf2?.isSelected = false
                    tv_tf3?.isSelected = false
                    tv_tf4?.isSelected = true
                    tv_tf5?.isSelected = false
                }
                "font/xinkai.ttf"-> {
                    tv_tf1?.isSelected = false
                    tv_tf2?.isSelected = false
                    tv_tf3?.isSelected = false
                    tv_tf4?.isSelected = false
                    tv_tf5?.isSelected = true
                }


            }

        }


        interface MyOnDismissListener{
            fun onDismiss(tex : String)
        }
    /**
     * The order matters here. The binding is inflated first, and mcontext and c_listener are
     * assigned before setPopWindow reads them. The three check methods run last, because they rely
     * on the views that setPopWindow looks up.
     */
    init {
        var layoutInflater = LayoutInflater.from(context)
        this.bind = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.ppw_barrage_setting, null, false
        );
        // The binding receives the listener, so the layout can call it directly.
        bind?.setListener(listener);
        mcontext = context!!;
        this.c_listener = listener;

        setPopWindow();
        checkSpeedSelect()
        checkTextSizeSelect()
        checkTextTftype()
    }

}
