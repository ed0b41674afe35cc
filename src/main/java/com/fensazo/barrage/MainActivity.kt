/*
 * Runs a full-screen text marquee: a TextView inside a HorizontalScrollView slides left under an
 * endlessly repeating translationX animator, over a picture, colour or looping-video background
 * with music, beside a left drawer menu, settings popups, a free-use counter and screen recording.
 * initView measures the screen before Rotation lays out the marquee and StartAnmin builds the
 * animator, and only then wires listeners, so the text watcher always finds an animator to
 * retarget. Most state lives in PrefsHelper keys shared with the popups, such as RotationType,
 * Speed, testSize, Typeface, marquee_text and is_recording. Recording runs recording,
 * startCaptureIntent, onActivityResult and startRecorder, and ends in stopRecorder.
 */
package com.fensazo.barrage

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaPlayer
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.gtdev5.geetolsdk.core.callback.ResultCallback
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils
import com.gtdev5.geetolsdk.mylibrary.util.AppDataManager
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils
import com.gtdev5.geetolsdk.mylibrary.util.ShareUtils
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.jaeger.library.StatusBarUtil
import com.fensazo.barrage.base.BaseActivity
import com.fensazo.barrage.bean.MessageZF
import com.fensazo.barrage.bean.ResourceBean
import com.fensazo.barrage.bean.boardType
import com.fensazo.barrage.bean.screen.AudioEncodeConfig
import com.fensazo.barrage.bean.screen.ScreenRecorder
import com.fensazo.barrage.bean.screen.Utils
import com.fensazo.barrage.bean.screen.VideoEncodeConfig
import com.fensazo.barrage.databinding.DrawerMenuBinding
import com.fensazo.barrage.event.MenuListenter
import com.fensazo.barrage.feed.FeedApi
import com.fensazo.barrage.feed.FeedHelper
import com.fensazo.barrage.feed.FeedbackListActivity
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.FileUtils
import com.fensazo.barrage.utils.GlideHelper
import com.fensazo.barrage.utils.MusicPlayer
import com.fensazo.barrage.utils.ScreenUtils
import com.fensazo.barrage.utils.UriUtils
import com.fensazo.barrage.utils.checkVipOutOffTime
import com.fensazo.barrage.utils.permissionUtils
import com.fensazo.barrage.utils.withArguments
import com.fensazo.barrage.widget.BoardMorePopupWindow
import com.fensazo.barrage.widget.BoardPopupWindow
import com.fensazo.barrage.widget.BoardSettingPopupWindow
import com.fensazo.barrage.widget.BoardVipPopupWindow
import com.fensazo.barrage.widget.MyTextView
import com.scpmd.app.android.R
import com.telnodor.core.ui.LoginActivity
import com.telnodor.core.ui.VipCenterActivity
import com.telnodor.core.ui.WebViewActivity
import com.zhihu.matisse.Matisse

import okhttp3.Request
import okhttp3.Response

import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

/**
 * binding.includedBinding supplies the drawer's title and subtitle texts, and binding.setListener
 * receives the drawer's click handlers.
 */
class MainActivity : BaseActivity<DrawerMenuBinding>() {
    /**
     * Typeface asset paths. Rotation checks the stored Typeface against this list, together with a
     * testSize of exactly 72, to move the turned marquee 100 pixels further along X.
     */
    var str_tftype: MutableList<String> = mutableListOf<String>(
        "",
        "font/font1.ttf",
        "font/Futura-CondensedMedium.ttf"
    )

    /**
     * The recording prompt built by onclickSave_Menu. It is replaced on every prompt.
     */
    var dialog_lp: Dialog? = null

    /**
     * Slides tv_marquee_text along translationX. Rotation, change_texSize and the text watcher
     * retarget its end value; changeSpeed changes its duration or pauses it.
     */
    var marqueeAnimator: ObjectAnimator? = null

    /**
     * Filled by initView from ScreenUtils and zero before that. Rotation and StartAnmin use it as
     * the marquee's length when RotationType is 0.
     */
    var screen_width = 0

    /**
     * The marquee's length when it is turned 90°, and the width given to the turned scroll view.
     */
    var screen_heigth = 0

    /**
     * Starts true, so the first check_bottom_panel_status call hides the panel.
     */
    var panelShown = true

    /**
     * Starts false. initView locks the drawer closed against swipes, so only check_Mneu_Status
     * changes it here.
     */
    var menuOpen = false


    /**
     * Reruns whenever an EventBus MessageZF arrives with result 111, so both resource lists and
     * the drawer's service number are refetched then.
     */
    override fun initData() {
        // The settings popup's online lists read these keys: group 1 of the server's resources
        // holds the background videos, group 2 the background music.
        loadResourceList(1, AppConfig.BOARD_BACKGROUND_HTTP)
        loadResourceList(2, AppConfig.BOARD_MUSIC_HTTP)
        // The app data (service number, goods, switches): the drawer's 客服 line shows its number.
        HttpUtils.getInstance().update(object : ResultCallback<GetNewBean>() {
            override fun onRequestBefore() {}

            override fun onFailure(request: Request?, e: Exception?) {}

            override fun onError(response: Response?, errorCode: Int, e: Exception?) {}

            // Reads the number from AppDataManager rather than from resultInfo. It needs a bean
            // with a contract already stored there, and the !! calls throw otherwise.
            override fun onSuccess(response: Response?, resultInfo: GetNewBean?) {
                binding.includedBinding.subtitleText.text = "客服:" + AppDataManager.getInstance().getUpdateBean()!!.getContract()!!.num
            }
        })
    }

    /**
     * Stores the server's list under key as the JSON its readers parse. Items downloaded before keep
     * their local_url, so they are not fetched again. A failed request leaves the stored list.
     */
    fun loadResourceList(groupId: Int, key: String) {
        // The third argument picks the resource group: 1 for backgrounds and 2 for music, as
        // initData passes them.
        FeedApi.getResourceList(1, 100, groupId, 0, object : ResultCallback<ListResultBean<ResourceBean>>() {
            override fun onRequestBefore() {}

            override fun onFailure(request: Request?, e: Exception?) {}

            override fun onError(response: Response?, errorCode: Int, e: Exception?) {}

            override fun onSuccess(response: Response?, resultInfo: ListResultBean<ResourceBean>?) {
                // A null result or a null item list returns before anything is stored, so the list
                // saved earlier stays.
                val items = resultInfo?.items ?: return
                val stored = PrefsHelper.getInstance().getString(key)
                // Without a stored list, nothing can be carried over, and the server items are
                // saved as they arrive.
                if (!SdkUtils.isNullOrEmpty(stored)) {
                    // Parsed with the same type token that initmusic uses, so the JSON written
                    // below and the JSON read there have one shape.
                    val old = Gson().fromJson<ListResultBean<ResourceBean>>(stored, ResourceListTypeToken().type)
                    for (item in items) {
                        // Matches by resource_url and copies the old local_url. For example, if
                        // the old list held url u with local file f, the new item with url u gets
                        // f. New urls keep the server's local_url. Old items missing from the new
                        // list are dropped, because only resultInfo is saved.
                        old?.items?.firstOrNull { it.resource_url == item.resource_url }
                            ?.let { item.local_url = it.local_url }
                    }
                }
                // The whole result is saved, not only its items, because readers parse it back as
                // a ListResultBean.
                PrefsHelper.getInstance().putString(key, Gson().toJson(resultInfo))
            }
        })
    }


    /**
     * Without a network connection it does nothing and shows no message.
     */
    fun checkNews() {
        if (SdkUtils.isNetworkConnected(this)) {
            HttpUtils.getInstance().update(MainActivityCheckNewsCallback())
        }
    }


    /**
     * Toggles the bottom panel and the menu icon. While a recording runs, any call is turned into
     * a call to recording instead. A tap on the screen therefore ends the recording, as the
     * recording prompt tells the user, and leaves panelShown as it was.
     */
    fun check_bottom_panel_status() {
        val isRecording = PrefsHelper.getInstance().getBooleanWithDefault(
            "is_recording",
            false
        )
        if (isRecording) {
            recording()
            return
        }
        // panelShown flips after every toggle. Code that changes the panel's visibility directly
        // leaves it unchanged.
        if (!panelShown) {//显示
            // Each view starts its animation first and then changes visibility, so the animation
            // runs on the view as its state switches.
            findViewById<LinearLayout>(R.id.ll_bottom_panel).startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.fade_out
                )
            )
            findViewById<LinearLayout>(R.id.ll_bottom_panel).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_menu).startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.fade_in_menu
                )
            )
            findViewById<ImageView>(R.id.iv_menu).visibility = View.VISIBLE
        } else {//隐藏
            findViewById<LinearLayout>(R.id.ll_bottom_panel).startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.fade_in
                )
            )

            findViewById<LinearLayout>(R.id.ll_bottom_panel).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_menu).startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.fade_out_menu
                )
            )
            findViewById<ImageView>(R.id.iv_menu).visibility = View.GONE
        }
        panelShown = !panelShown
    }

    fun check_Mneu_Status() {
        // menuOpen records whether the drawer is open and flips on every call.
        if (menuOpen) {
            // closeDrawers closes every open drawer, and openDrawer with Gravity.LEFT opens the
            // left one. Both work even though the drawer is locked closed against swipes.
            findViewById<DrawerLayout>(R.id.drawerLayout)!!.closeDrawers()
        } else {
            findViewById<DrawerLayout>(R.id.drawerLayout)!!.openDrawer(Gravity.LEFT)
        }
        menuOpen = !menuOpen
    }

    var pop_board_setting: BoardSettingPopupWindow? = null

    var pop_board_more: BoardMorePopupWindow? = null

    var pop_board_vip: BoardVipPopupWindow? = null
    /**
     * These are Long literals because the values are above Int.MAX_VALUE. StartAnmin_color calls
     * toInt on them, which keeps the same 32 bits as the signed ARGB int that textColor takes.
     */
    var RED = 0xFFFF8080
    var BLUE = 0xFF8080FF
    /**
     * Runs once from initView, after StartAnmin, so marqueeAnimator is already set when the text
     * watcher first fires. That first call comes when initView sets the saved text.
     */
    fun initListener() {
        // A tap on the marquee area first dismisses a visible keyboard. It then toggles the panel,
        // or stops a running recording.
        findViewById<LinearLayout>(R.id.ll_marquee_panel).setOnClickListener {
            if (isSoftShowing()) {
                hideKeyboard()
            }
            check_bottom_panel_status()
        }
        findViewById<ImageView>(R.id.iv_menu).setOnClickListener {
            check_Mneu_Status()
        }
        // Sends the typed text to the marquee. An empty field is refused before any free use is
        // counted.
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            if (SdkUtils.isNullOrEmpty(findViewById<EditText>(R.id.et_marquee_text).text.toString())) {
                ToastUtils.showLongToast("内容不能为空")
                return@setOnClickListener
            }
            // The counting below runs only when isOpen is true. With isOpen false, or while
            // checkVipOutOffTime() reports false, sends are never counted.
            val isOpen = PrefsHelper.getInstance().getBoolean("isOpen")
            if (isOpen) {
                //判断免费次数
                if (AppDataManager.getInstance().updateBean.checkVipOutOffTime() &&
                    PrefsHelper.getInstance().getIntOrZero(
                        AppConfig.FREE_NUMBER
                    ) <= 0
                ) {
                    //vip过期&免费使用次数0
                    ToastUtils.showLongToast("免费次数已用完，开通会员畅享所有功能")
                    showVip(it)
                    return@setOnClickListener
                }
                // Spends one free use. With FREE_NUMBER at 1, the check above lets the send
                // through, the count drops to 0, the VIP screen opens, and the text below is still
                // applied. With the count already at 0, the send is stopped above.
                if (AppDataManager.getInstance().updateBean.checkVipOutOffTime()) {
                    //vip过期
                    PrefsHelper.getInstance().putInt(
                        AppConfig.FREE_NUMBER,
                        PrefsHelper.getInstance().getIntOrZero(AppConfig.FREE_NUMBER) - 1
                    )
                    if (PrefsHelper.getInstance().getIntOrZero(AppConfig.FREE_NUMBER) <= 0) {
                        ToastUtils.showLongToast("免费次数已用完")
                        showVip(it)
                    } else {
                        ToastUtils.showLongToast(
                            "剩余免费次数:" + PrefsHelper.getInstance().getIntOrZero(
                                AppConfig.FREE_NUMBER
                            )
                        )
                    }
                }

            }

            // Setting this text fires the watcher registered below, which saves marquee_text and
            // retargets the animator for the new width.
            findViewById<MyTextView>(R.id.tv_marquee_text).text =
                findViewById<EditText>(R.id.et_marquee_text).text.toString()
        }
        findViewById<TextView>(R.id.tv_marquee_more).setOnClickListener {
            // A new popup is built on every tap. It is kept in pop_board_more so a finished login
            // (request 1003) can refresh it.
            pop_board_more = BoardMorePopupWindow(
                this, MainActivityEventListener(this)
            )
            if (pop_board_more != null) run { pop_board_more!!.showAtLocation(it, Gravity.BOTTOM, 0, 0) }
            // Toggles the bottom panel after the popup opens, which hides it when it was showing.
            check_bottom_panel_status()
        }

        findViewById<ImageView>(R.id.iv_setting).setOnClickListener {
            // Kept in pop_board_setting so savePath can refresh its local list and
            // onclickSave_Menu can dismiss it. The clicked view is passed in too.
            pop_board_setting = BoardSettingPopupWindow(this, BoardSettingEventListener(this), it)
            if (pop_board_setting != null) {
                pop_board_setting!!.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            }
            check_bottom_panel_status()
        }

        findViewById<MyTextView>(R.id.tv_marquee_text).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (marqueeAnimator != null) {
                    // New text has a new width, so the animator's end value is recomputed here, over
                    // the length that the current orientation gives the marquee.
                    marqueeAnimator!!.setFloatValues(-marqueeLength().toFloat() - getWhidth_view())

                }
                // Copies the shown text back into et_marquee_text so the two fields match. No
                // watcher is attached to et_marquee_text here, so this does not call back into
                // this watcher.
                findViewById<EditText>(R.id.et_marquee_text).setText(
                    findViewById<MyTextView>(
                        R.id.tv_marquee_text
                    ).text.toString()
                )
                // Saves the text so initView shows it again on the next start.
                PrefsHelper.getInstance().putString(
                    "marquee_text",
                    findViewById<MyTextView>(R.id.tv_marquee_text).text.toString()
                )
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Works out the keyboard height on every layout pass: the root view's height minus the
        // bottom of the visible frame, which is 0 while no keyboard is shown.
        findViewById<EditText>(R.id.et_marquee_text).getViewTreeObserver().addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val visibleFrame = Rect()
                    //获取当前界面可视部分
                    findViewById<FrameLayout>(R.id.fl_all_panel).getWindowVisibleDisplayFrame(visibleFrame)
                    //获取屏幕的高度
                    val screenHeight: Int =
                        findViewById<FrameLayout>(R.id.fl_all_panel).rootView.height
                    //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                    val heightDifference = screenHeight - visibleFrame.bottom
                    // Counts as a keyboard only when the gap is over a quarter of the root height.
                    // With a root of 2000 px and a visible bottom of 1200, the gap is 800, above
                    // 500, so the panel is moved up.
                    if (heightDifference > screenHeight / 4) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            val decorView = window.decorView
                            val uiOptions =
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            // Sets the same immersive flags as onWindowFocusChanged again while
                            // the keyboard is up.
                            decorView.systemUiVisibility = uiOptions
                        }
                        //调整输入框的位置 所有的组件都被包裹在这个view中
                        val offset: Int = FeedHelper.getViewBottomOffset(
                            findViewById<LinearLayout>(R.id.ll_bottom_panel),
                            visibleFrame
                        )
                        // When the helper reports 0, the current scroll is left as it is.
                        if (offset == 0) {
                            return
                        }
                        // Scrolls the whole panel by the helper's offset, so the bottom panel with
                        // the input field moves up. The else branch scrolls it back to 0 once the
                        // keyboard is gone.
                        findViewById<FrameLayout>(R.id.fl_all_panel).scrollTo(
                            0,
                            FeedHelper.getViewBottomOffset(
                                findViewById<LinearLayout>(R.id.ll_bottom_panel),
                                visibleFrame
                            )
                        )
                    } else {
                        //键盘隐藏
                        findViewById<FrameLayout>(R.id.fl_all_panel).scrollTo(
                            0,
                            0
                        )
                    }
                }
            })
    }

    /**
     * Encoders that can produce AVC video. It stays null until the async lookup reports back, and
     * createVideoConfig takes the first entry.
     */
    var video_info: Array<MediaCodecInfo>? = null
    /**
     * Encoders that can produce AAC audio. It stays null until its lookup reports back, and
     * createAudioConfig takes the first entry's name.
     */
    var audio_info: Array<MediaCodecInfo>? = null

    /**
     * Starts both lookups from initView. Each callback only stores its array, and the arrays are
     * first read when a screen-capture result arrives.
     */
    fun initVideoAudioSet() {
        Utils.findEncodersByTypeAsync(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            object : Utils.Callback {
                override fun onResult(infos: Array<MediaCodecInfo>) {
                    video_info = infos
                }
            })
        Utils.findEncodersByTypeAsync(
            MediaFormat.MIMETYPE_AUDIO_AAC,
            object : Utils.Callback {
                override fun onResult(infos: Array<MediaCodecInfo>) {
                    audio_info = infos
                }
            })
    }

    /**
     * The order matters. Screen sizes are read before Rotation and StartAnmin use them, and
     * initListener registers the text watcher before the saved text is set, so that text sets up
     * the edit field and the animator target.
     */
    override fun initView() {

        initVideoAudioSet()

        val mBoardType = Gson().fromJson(
            PrefsHelper.getInstance().getString(AppConfig.BOARD_TEXTCOLOR),
            boardType::class.java
        )
        val names = mBoardType.names
        // Uses #03DAC5 when no colour is stored. A stored value must be a string Color.parseColor
        // accepts.
        findViewById<MyTextView>(R.id.tv_marquee_text).setTextColor(
            Color.parseColor(
                PrefsHelper.getInstance().getStringWithDefault(
                    AppConfig.TEXTCOLOR_STR,
                    "#03DAC5"
                )
            )
        )
        // The size is four times the stored testSize, cut down to a whole number by df. A testSize
        // of 48 gives 192, and 12.7 gives 50.8, which becomes 50.
        findViewById<TextView>(R.id.tv_marquee_text).textSize = df().format(
            4 * PrefsHelper.getInstance()
                .getFloatWithDefault("testSize", 48f)
        ).toFloat()
        // A font is loaded only when a Typeface asset path is stored. Otherwise the view keeps the
        // font it already has.
        if (!SdkUtils.isNullOrEmpty(PrefsHelper.getInstance().getString("Typeface")))
            findViewById<MyTextView>(R.id.tv_marquee_text).typeface = Typeface.createFromAsset(
                this.assets,
                PrefsHelper.getInstance().getString("Typeface")
            )
        // Sizes are read here, before Rotation and StartAnmin use them as the marquee's length.
        val screenUtils = ScreenUtils()
        screen_width = screenUtils.getWhidth(this)
        screen_heigth = screenUtils.getHeigth(this)
        Rotation()
        StartAnmin()
        initListener()
        // Needed before startCaptureIntent can build the screen-capture request.
        mMediaProjectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // Setting the text fires the watcher from initListener, which fills et_marquee_text and
        // saves marquee_text. The copy on the next line sets the same value again.
        findViewById<MyTextView>(R.id.tv_marquee_text).text = PrefsHelper.getInstance().getStringWithDefault(
            "marquee_text",
            "手机跑马灯"
        )
        findViewById<EditText>(R.id.et_marquee_text).setText(
            findViewById<MyTextView>(
                R.id.tv_marquee_text
            ).text.toString()
        )
        // Swipes can't open or close the drawer. check_Mneu_Status still opens it from code.
        findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        findViewById<DrawerLayout>(R.id.drawerLayout).setScrimColor(Color.TRANSPARENT) //这行代码的主要作用是去掉DrawerLayout打开后，主页面的阴影效果。

        findViewById<DrawerLayout>(R.id.drawerLayout).setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        updateLoginStatus()
        // Consumes every touch that FeedHelper.collideWithView places inside the scroll view, so
        // the user can't scroll the marquee by hand. Touches outside return false and pass on to
        // other views.
        findViewById<HorizontalScrollView>(R.id.sv_marquee).setOnTouchListener(object :
            View.OnTouchListener {
            var mLastX = 0f
            var mLastY = 0f

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val rawX = event.rawX
                val rawY = event.rawY
                if (!FeedHelper.collideWithView(view, rawX, rawY)) {
                    return false
                }

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> mLastX = rawX
                    MotionEvent.ACTION_MOVE -> {
                    }
                    MotionEvent.ACTION_UP -> mLastY = rawY
                }
                return true
            }
        })


    }


    /**
     * Shows the stored phone number in the drawer title once islogin is true. Otherwise the title
     * shows the login prompt.
     */
    fun updateLoginStatus() {
        if (!PrefsHelper.getInstance()
                .getBooleanWithDefault("islogin", false)
        ) {
            binding.includedBinding.titleText.setText("点击登录")
        } else {
            val userName: String? = PrefsHelper.getInstance().getStringWithDefault(
                "phone_number",
                "点击登录"
            )
            binding.includedBinding.titleText.setText(userName)


        }
        val updateBean = AppDataManager.getInstance().updateBean
        val share_url = updateBean.getShare_url()
    }


    /**
     * Broadcast action that mStopActionReceiver listens for while a recording runs.
     */
    var ACTION_STOP = "net.yrom.screenrecorder.action.STOP"

    /**
     * Works as a toggle. An existing recorder is stopped. Otherwise it checks storage and audio
     * permissions and, unless is_recording is already set, asks for screen capture.
     */
    fun recording() {
        if (mRecorder != null) {
            stopRecorder()
        } else {
            if (EasyPermissions.hasPermissions(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                if (!PrefsHelper.getInstance().getBooleanWithDefault(
                        "is_recording",
                        false
                    )
                ) {
                    startCaptureIntent()
                } else {
                    ToastUtils.showLongToast("正在录制哦")
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionUtils().request(
                    this,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                    ),
                    object : permissionUtils.Callback {
                        // onGranted and onDenied both check the permissions again, so the outcome
                        // depends on what was actually granted, not on which callback runs.
                        override fun onGranted() {
                            if (EasyPermissions.hasPermissions(
                                    this@MainActivity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO
                                )
                            ) {
                                if (!PrefsHelper.getInstance()
                                        .getBooleanWithDefault("is_recording", false)
                                ) {
                                    startCaptureIntent()
                                } else {
                                    ToastUtils.showLongToast("正在录制哦")
                                }
                            }
                        }

                        override fun onDenied() {
                            if (EasyPermissions.hasPermissions(
                                    this@MainActivity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO
                                )
                            ) {
                                if (!PrefsHelper.getInstance()
                                        .getBooleanWithDefault("is_recording", false)
                                ) {
                                    startCaptureIntent()
                                } else {
                                    ToastUtils.showLongToast("正在录制哦")
                                }
                            }
                        }
                    })
            } else {
                ToastUtils.showLongToast("手机版本过低不支持录制")
            }
        }
    }

    /**
     * The user's answer comes back in onActivityResult under REQUEST_MEDIA_PROJECTION.
     */
    fun startCaptureIntent() {
        startActivityForResult(
            mMediaProjectionManager?.createScreenCaptureIntent(),
            REQUEST_MEDIA_PROJECTION
        )
    }

    /**
     * Registered by startRecorder with a filter for ACTION_STOP only. When it is unregistered
     * depends on the is_recording flag (see stopRecorder).
     */
    var mStopActionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Reads the path before stopRecorder, because stopRecorder sets mRecorder to null.
            val sFile = File(mRecorder?.getSavedPath())
            if (ACTION_STOP == intent?.getAction()) {
                stopRecorder()
            }
            val vmPolicy = StrictMode.getVmPolicy()
            try {
                StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
                viewResult(sFile)
            } finally {
                StrictMode.setVmPolicy(vmPolicy)
            }
        }

        // Asks for any app that can show an mp4. NEW_TASK is added, and a missing viewer is
        // ignored.
        fun viewResult(file: File) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setDataAndType(Uri.fromFile(file), "video/mp4")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // ignore
            }
        }
    }
    /**
     * Wraps the recorder with a callback. A stop runs stopRecorder on the UI thread, whatever
     * thread calls onStop. On error the half-written file is deleted. On success a media-scanner
     * broadcast makes the file visible to galleries.
     */
    fun newRecorder(
        mediaProjection: MediaProjection,
        video: VideoEncodeConfig,
        audio: AudioEncodeConfig?,
        output: File
    ): ScreenRecorder? {
        val recorder = ScreenRecorder(video, audio, 1, mediaProjection, output.absolutePath)
        recorder.setCallback(object : ScreenRecorder.Callback {
            override fun onStop(error: Throwable?) {
                runOnUiThread { stopRecorder() }
                if (error != null) {
                    output.delete()
                } else {
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.setData(Uri.fromFile(output))
                    sendBroadcast(intent)
                }
            }

            override fun onStart() {}
            override fun onRecording(presentationTimeUs: Long) {}
        })
        return recorder
    }


    /**
     * Fixed settings: 1920 by 1080, 15 frames per second, 7,000,000 bits per second and an I-frame
     * interval of 1. It needs video_info filled and non-empty, because getSelectedVideoCodec
     * throws otherwise.
     */
    fun createVideoConfig(): VideoEncodeConfig? {
        val codec: String = getSelectedVideoCodec()
        val resolution = getSelectedWithHeight()
        val width = resolution[0]
        val height = resolution[1]
        val iFrameInterval = 1

        val framerate: Int = 15
        val bitrate = 7000000

        val level = Utils.toProfileLevel("1")
        return VideoEncodeConfig(height, width, bitrate, framerate, iFrameInterval, codec, "video/avc", level)
    }

    /**
     * Mono AAC at 44100 Hz and 80000 bits per second with profile 1. The codec name is null while
     * the audio lookup has not reported back.
     */
    fun createAudioConfig(): AudioEncodeConfig? {
        val codec: String? = audio_info?.get(0)?.getName()
        val bitrate = 80000
        val samplerate = 44100

        val channelCount = 1

        val profile: Int = 1
        return AudioEncodeConfig(codec, "audio/mp4a-latm", bitrate, samplerate, channelCount, profile)
    }

    fun getSelectedVideoCodec(): String {
        return video_info?.get(0)?.getName()!!
    }

    /**
     * Splits the fixed string at x, giving [1920, 1080].
     */
    fun getSelectedWithHeight(): IntArray {
        val resolutions = "1920x1080".split("x".toRegex()).toTypedArray()
        return intArrayOf(
            resolutions[0].toInt(),
            resolutions[1].toInt()
        )
    }

    /**
     * Set in initView and used to build the capture intent and to turn the capture result into a
     * MediaProjection.
     */
    var mMediaProjectionManager: MediaProjectionManager? = null

    /**
     * Non-null from onActivityResult until stopRecorder. recording uses it to choose between
     * stopping and starting.
     */
    var mRecorder: ScreenRecorder? = null
    var REQUEST_MEDIA_PROJECTION = 1

    /**
     * A cancelled or data-less result returns at once, so declining the capture prompt leaves no
     * recorder and no flag behind.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        // Picked pictures and videos are both saved by file path, one savePath call each, and
        // savePath removes duplicates.
        if (requestCode == BoardSettingPopupWindow.REQUEST_CODE_IMG) {
            val mSelected: List<Uri> = Matisse.obtainResult(data)
            for (uri in mSelected) {
                savePath(UriUtils.getFilePathByUri(this, uri))
            }
        } else if (requestCode == BoardSettingPopupWindow.REQUEST_CODE_VIDEO) {
            val mSelected: List<Uri> = Matisse.obtainResult(data)
            for (uri in mSelected) {
                savePath(UriUtils.getFilePathByUri(this, uri))
            }
        } else if (requestCode == REQUEST_MEDIA_PROJECTION) {
            // The projection is granted only with RESULT_OK and the returned data, both checked
            // above.
            val mMediaProjection = mMediaProjectionManager?.getMediaProjection(resultCode, data)
                ?: return
            val videoConfig = createVideoConfig()
            val audioConfig = createAudioConfig()
            if (videoConfig == null) {
                mMediaProjection.stop()
                return
            }
            // Recordings go to the Board folder under external storage, created when missing.
            val dir = File(SCREEN_LUPINGRJ_VIDEO_PATH)
            if (!dir.exists() && !dir.mkdirs()) {
                cancelRecorder()
                return
            }
            // The name is S_video, then the local time as 14 digits (year to second), then .mp4,
            // so recordings sort by time. Two starts in the same second would share a name.
            val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            val fileName = "S_video" + format.format(Date()) + ".mp4"
            val savedPath = dir.absolutePath + File.separator + fileName
            val savedFile = File(dir, fileName)
            // sFile is set before starting, so stopRecorder can report and scan this file;
            // cancelRecorder clears it again.
            sFile = savedFile
            mRecorder = newRecorder(mMediaProjection, videoConfig, audioConfig, savedFile)

            if (EasyPermissions.hasPermissions(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                // canRecording is set before startRecorder so that the stopRecorder gate lets the
                // coming stop through.
                canRecording = true
                startRecorder()
            } else {
                cancelRecorder()
            }


        } else if (requestCode == 1003) {
            updateLoginStatus()
            pop_board_more?.updateView()
        }
    }

    /**
     * Delivered on the main thread. Result 111 refetches resource lists and app data, and any
     * result refreshes an open VIP popup's status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(msg: MessageZF) {

        var result = msg.result
        val popwindow: BoardVipPopupWindow? = pop_board_vip
        if (result == 111) {
            this.initData()
        }
        if (popwindow != null) {
            popwindow.setVipStatue()
        }
    }

    /**
     * Reacts to any String posted on EventBus. It rebuilds only the built-in raw video background.
     * stopPlayback comes first, because initBackground returns early while the video is still
     * playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(msg: String) {
        val bgPath = PrefsHelper.getInstance().getStringWithDefault(
            AppConfig.BACKGROUND_PATH, "android.resource://com.scpmd.app.android/" + R.raw.video_bg
        )
        if (bgPath.contains("resource")) {
            findViewById<VideoView>(R.id.vv_bg_video).stopPlayback()
            initBackground()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("MainActivity11", "onCreate")
        setContentView(R.layout.activity_main)
        // Sets the cutout and layout flags right after setContentView.
        shipei()
        // Paired with the unregister in onDestroy. Both onGetMessage handlers receive events only
        // in between.
        EventBus.getDefault().register(this)
        // A new activity has no recorder, so a flag left by a killed recording is cleared.
        PrefsHelper.getInstance().putBoolean("is_recording", false)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        // Needs AppDataManager to hold a bean with a contract already, before initData's request
        // returns.
        binding.includedBinding.subtitleText.text = "客服:" + AppDataManager.getInstance().getUpdateBean()!!.getContract()!!.num
        binding.setListener(object : MenuListenter {
            // Toggles the bottom panel, closes the drawer through the toggle, then opens the VIP
            // screen.
            override fun onclickVip(v: View) {
                check_bottom_panel_status()
                check_Mneu_Status()
                startActivity(Intent(this@MainActivity, VipCenterActivity::class.java))
            }

            override fun onclickMuban(v: View) {
                //模板
                check_Mneu_Status()
                check_bottom_panel_status()
                if (isSoftShowing()) {
                    hideKeyboard()
                }
                // The popup gets the clicked view and a dismiss listener tied to this activity.
                // The bottom panel is then hidden outright, whatever the toggle above did.
                val boardPopupWindow = BoardPopupWindow(
                    this@MainActivity, MainActivityMubanDismissListener(this@MainActivity,v), v
                )
                boardPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0)
                findViewById<LinearLayout>(R.id.ll_bottom_panel).startAnimation(
                    AnimationUtils.loadAnimation(
                        v.context,
                        R.anim.fade_in
                    )
                )
                findViewById<LinearLayout>(R.id.ll_bottom_panel).visibility = View.GONE
            }

            override fun onclickUpdate(view: View) {
                checkNews()
            }

            override fun onclickSave_Menu(view: View) {
                // The dialog can't be dismissed by back or an outside tap, so the user must
                // choose. The listeners get this activity to start or skip the recording.
                val builder = AlertDialog.Builder(this@MainActivity)
                builder.setMessage("点击确定,开始录制,\n点击屏幕,结束录制。")
                builder.setCancelable(false)
                builder.setNegativeButton(
                    "取消",
                    RecordingCancelListener(this@MainActivity),
                )
                builder.setPositiveButton(
                    "确定",
                    RecordingConfirmListener(this@MainActivity)
                )
                dialog_lp = builder.create()
                if (dialog_lp != null) run { dialog_lp!!.show() }
                // Closes the settings popup, the drawer and the bottom panel, so only the marquee
                // and its background show on screen before recording starts.
                if (pop_board_setting != null) {
                    pop_board_setting!!.dismiss()
                }
                check_Mneu_Status()
                check_bottom_panel_status()
            }

            override fun onclickHelp(view: View) {
                startActivity(
                    Intent(
                        this@MainActivity, FeedbackListActivity::class.java
                    )
                )
            }

            override fun onclickUserAgreement(view: View) {
                val intent = Intent(this@MainActivity, WebViewActivity::class.java)
                intent.withArguments(
                    "url" to "http://cdn.docs.example/app/user_agreement.html",
                    "title" to "用户协议"
                )
                startActivity(intent)
            }

            override fun onclickPolicy(view: View) {
                val intent = Intent(this@MainActivity, WebViewActivity::class.java)
                intent.withArguments(
                    "url" to "http://cdn.docs.example/app/privacy_policy.html",
                    "title" to "隐私政策"
                )
                startActivity(intent)
            }

            override fun onclickLogin(view: View) {
                if (!PrefsHelper.getInstance()
                        .getBooleanWithDefault("islogin", false)
                ) {
                    // Started for a result with 1003, which onActivityResult handles by refreshing
                    // the login state.
                    startActivityForResult(
                        Intent(this@MainActivity, LoginActivity::class.java),
                        1003
                    )
                } else {
                    ToastUtils.showLongToast("您已登录")
                }
            }

            override fun onclickLogout(view: View) {
                if (!PrefsHelper.getInstance()
                        .getBooleanWithDefault("islogin", false)
                ) {
                    ToastUtils.showLongToast("请登录")
                    return
                }
                // Clears the login flag and the stored number, closes the drawer and puts the
                // login prompt back in the title.
                PrefsHelper.getInstance().putBoolean("islogin", false)
                PrefsHelper.getInstance().putString("phone_number", null)
                ToastUtils.showLongToast("注销成功")
                check_Mneu_Status()
                updateLoginStatus()
            }

            override fun onQqService(view: View) {
                val screenUtils = ScreenUtils()
                // Passes the service number and the message text to ScreenUtils.setPrimaryClip.
                screenUtils.setPrimaryClip(this@MainActivity, AppDataManager.getInstance().updateBean!!.getContract()!!.num, "已复制")
            }

            override fun onShare(view: View) {
                //分享app
                try {
                    // Shares only when a share URL is present. Any exception while sharing is
                    // swallowed.
                    val share_url =
                        AppDataManager.getInstance().updateBean.getShare_url()
                    if (!TextUtils.isEmpty(share_url)) {
                        ShareUtils.share(
                            this@MainActivity,
                            resources?.getString(R.string.app_name), share_url
                        )
                    }
                } catch (e: Exception) {
                }
            }
        })

        val vView = findViewById<LinearLayout>(R.id.ll_vip)
        // The VIP entry shows only when isOpen is set, the same flag that turns on free-use
        // counting when text is sent.
        val isOpen = PrefsHelper.getInstance().getBoolean("isOpen")
        vView.visibility = if (isOpen) View.VISIBLE else View.GONE
    }

    /**
     * Chooses the background from the stored path by substring, in this order: jpg or png for a
     * picture, mp4 or avi for a video file, resource for the built-in raw video, and anything else
     * is parsed as a colour. A path such as #FF0000 lands in the colour branch.
     */
    fun initBackground() {
        val bgPath = PrefsHelper.getInstance().getStringWithDefault(
            AppConfig.BACKGROUND_PATH,
            "android.resource://com.scpmd.app.android/" + R.raw.video_bg
        )
        if (bgPath.contains("jpg") || bgPath.contains("png")) {
            findViewById<ImageView>(R.id.iv_bg_pic).visibility = View.VISIBLE
            findViewById<VideoView>(R.id.vv_bg_video).visibility = View.GONE
            // Clears a colour filter left by the colour branch so the picture is not tinted.
            findViewById<ImageView>(R.id.iv_bg_pic).clearColorFilter()

            GlideHelper.withActivity(this).load(bgPath).centerCrop()
                .apply(
                    RequestOptions.bitmapTransform(RoundedCorners(20))
                )
                .into(findViewById<ImageView>(R.id.iv_bg_pic))
            initmusic()
        } else if (bgPath.contains("mp4") || bgPath.contains("avi")) {
            findViewById<ImageView>(R.id.iv_bg_pic).visibility = View.GONE
            findViewById<VideoView>(R.id.vv_bg_video).visibility = View.VISIBLE
            // Returns before any setup while the video plays, so the music is not started again
            // either. onPause stops playback, so onResume always gets past this.
            if (findViewById<VideoView>(R.id.vv_bg_video).isPlaying()) {
                return
            }
            findViewById<VideoView>(R.id.vv_bg_video).setVideoPath(bgPath)
            // Restarting on completion makes the video loop.
            findViewById<VideoView>(R.id.vv_bg_video)
                .setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                    override fun onCompletion(mp: MediaPlayer) {
                        findViewById<VideoView>(R.id.vv_bg_video).start()
                    }
                })
            // Returning true marks every error as handled, so VideoView shows no error dialog of
            // its own.
            findViewById<VideoView>(R.id.vv_bg_video)
                .setOnErrorListener(MediaPlayer.OnErrorListener { mp, what, extra ->
                    when (what) {
                        MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                            mp.start()
                            return@OnErrorListener true
                        }
                    }
                    true
                })

            // This listener does not survive when the stored track has a local file. The initmusic
            // call below runs before preparation ends and replaces it with one that rewinds the
            // music to 0.
            findViewById<VideoView>(R.id.vv_bg_video).setOnPreparedListener(MediaPlayer.OnPreparedListener {
                initmusic()

            })
            findViewById<VideoView>(R.id.vv_bg_video).start()
            initmusic()
        } else if (bgPath.contains("resource")) {
            findViewById<ImageView>(R.id.iv_bg_pic).visibility = View.GONE
            findViewById<VideoView>(R.id.vv_bg_video).visibility = View.VISIBLE
            if (findViewById<VideoView>(R.id.vv_bg_video).isPlaying()) {
                return
            }
            findViewById<VideoView>(R.id.vv_bg_video).setVideoURI(
                Uri.parse(
                    "android.resource://com.scpmd.app.android/" + R.raw.video_bg
                )
            )
            findViewById<VideoView>(R.id.vv_bg_video)
                .setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                    override fun onCompletion(mp: MediaPlayer?) {
                        findViewById<VideoView>(R.id.vv_bg_video).start()
                    }
                })
            findViewById<VideoView>(R.id.vv_bg_video)
                .setOnErrorListener(
                    MediaPlayer.OnErrorListener { mp, what, extra ->
                        when (what) {
                            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                                mp.start()
                                return@OnErrorListener true
                            }
                        }
                        true
                    })

            findViewById<VideoView>(R.id.vv_bg_video).start()
            initmusic()
        } else {
            findViewById<ImageView>(R.id.iv_bg_pic).visibility = View.VISIBLE
            findViewById<VideoView>(R.id.vv_bg_video).visibility = View.GONE
            // The stored string is used as both the background colour and a colour filter, so the
            // view shows that colour whatever image it holds.
            findViewById<ImageView>(R.id.iv_bg_pic).setBackgroundColor(Color.parseColor(bgPath))
            findViewById<ImageView>(R.id.iv_bg_pic).setColorFilter(Color.parseColor(bgPath))
            initmusic()
        }
    }

    /**
     * Plays the local file of the music item at the stored position (0 by default) from the saved
     * music list. It needs that item to exist with a non-null local_url, because the get call and
     * !! throw otherwise. With no saved list, nothing plays.
     */
    fun initmusic() {
        val mHttpMusicPosition = PrefsHelper.getInstance()
            .getIntWithDefault(AppConfig.BACKGROUNDHTTP_MUSIC_POSITION, 0)
        val mHttpMusic = PrefsHelper.getInstance().getString(AppConfig.BOARD_MUSIC_HTTP)
        if (!SdkUtils.isNullOrEmpty(mHttpMusic)) {
            val listType = ResourceListTypeToken().type
            val listResultBean = Gson().fromJson<ListResultBean<ResourceBean>>(mHttpMusic, listType)
            var items: List<ResourceBean>? = null
            if (listResultBean != null) {
                items = listResultBean.getItems()
            }
            MusicPlayer.get().play(items?.get(mHttpMusicPosition)?.local_url!!, this)
            if (!SdkUtils.isNullOrEmpty(items?.get(
                    mHttpMusicPosition
                )?.local_url
                ))
                // Replaces any prepared listener on the background video, so every time the video
                // becomes ready the music goes back to 0.
                findViewById<VideoView>(R.id.vv_bg_video).setOnPreparedListener(MediaPlayer.OnPreparedListener {
                    MusicPlayer.get().seekTo(0)
                })
        }
    }

    /**
     * Lets the window draw into the display cutout and lays the content out full screen. Where the
     * cutout field is missing, the NoSuchFieldError skips the rest of the block, the layout flags
     * included.
     */
    fun shipei() {
        try {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
        } catch (ignored: NoSuchFieldError) {
        }
    }

    /**
     * Opens the VIP screen and toggles the bottom panel. The view argument is not read.
     */
    fun showVip(v: View) {
        startActivity(Intent(this, VipCenterActivity::class.java))
        check_bottom_panel_status()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("MainActivity11", "onDestroy")
        // Must match the register in onCreate, so EventBus holds no reference to this finished
        // activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Adds a picked path to the JSON list under BOARD_LOCALPATH, without duplicates and in the
     * order picked. With the stored list [a], saving b gives [a, b], and saving a again changes
     * nothing. The settings popup's local list is refreshed in every case.
     */
    fun savePath(path: String) {
        if (SdkUtils.isNullOrEmpty(PrefsHelper.getInstance().getString(AppConfig.BOARD_LOCALPATH))) {
            val names: MutableList<String> = ArrayList()
            names.add(path)
            val mBoardType = boardType()
            mBoardType.names = (names)
            val strNames = Gson().toJson(mBoardType)
            PrefsHelper.getInstance().putString(AppConfig.BOARD_LOCALPATH, strNames)
        } else {
            val mBoardType = Gson().fromJson(
                PrefsHelper.getInstance().getString(AppConfig.BOARD_LOCALPATH),
                boardType::class.java
            )
            val names = mBoardType.names
            if (!names!!.contains(path)) {
                names.add(path)
                val mBoardType = boardType()
                mBoardType.names = (names)
                val strNames = Gson().toJson(mBoardType)
                PrefsHelper.getInstance().putString(AppConfig.BOARD_LOCALPATH, strNames)
            }
        }
        if (pop_board_setting != null) pop_board_setting!!.notifyLocalAdapter_2()
    }

    override fun onRestart() {
        super.onRestart()
        Log.i("MainActivity11", "onRestart")
    }

    /**
     * Stops the music and the video whenever the activity leaves the foreground. onResume sets
     * both up again through initBackground.
     */
    override fun onPause() {
        super.onPause()
        Log.i("MainActivity11", "onPause")
        MusicPlayer.get().release()
        findViewById<VideoView>(R.id.vv_bg_video).stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        Log.i("MainActivity11", "onResume")
        // Any exception while building the background is swallowed, for example a stored colour
        // that Color.parseColor rejects, so resuming does not crash.
        try {
            initBackground()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Treats the keyboard as shown when the visible frame ends above two thirds of the decor
     * view's height. With a height of 2400 the limit is 1600, so a visible bottom of 1400 counts
     * as shown.
     */
    fun isSoftShowing(): Boolean {
        //获取当前屏幕的高度
        val screenHeight = window.decorView.height
        //获取当前的不包括虚拟功能项的屏幕的高度
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        //如果两者的高度差超过了1/3,我们就认为软键盘已经弹出
        return screenHeight * 2 / 3 > rect.bottom
    }

    fun hideKeyboard() {
        val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the decor view's window token, so the keyboard hides whichever field has focus.
        imm.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)
    }

    /**
     * Each time the window gets focus back, for example after a dialog closes, it sets the
     * immersive sticky flags again so the bars stay hidden.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val decorView = window.decorView
                val uiOptions =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                decorView.systemUiVisibility = uiOptions
            }
        }
    }

    /**
     * Loads the built-in raw video and loops it, using the same listeners as initBackground's
     * resource branch but without music. It returns at once while a video plays.
     */
    fun playVido() {
        if (findViewById<VideoView>(R.id.vv_bg_video).isPlaying()) {
            return
        }
        findViewById<VideoView>(R.id.vv_bg_video).setVideoURI(
            Uri.parse(
                "android.resource://com.scpmd.app.android/" + R.raw.video_bg
            )
        )
        findViewById<VideoView>(R.id.vv_bg_video)
            .setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    findViewById<VideoView>(R.id.vv_bg_video).start()
                }
            })
        findViewById<VideoView>(R.id.vv_bg_video)
            .setOnErrorListener(
                MediaPlayer.OnErrorListener { mp, what, extra ->
                    when (what) {
                        MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                            mp.start()
                            return@OnErrorListener true
                        }
                    }
                    true
                })

        findViewById<VideoView>(R.id.vv_bg_video).start()
    }

    /**
     * A Speed of 0 pauses the marquee. Any other value sets the duration to 3500 ms divided by
     * Speed, cut down to whole ms, and resumes. Speed 2 gives 1750 ms, and Speed 3 gives 1166.67,
     * which becomes 1166.
     */
    fun changeSpeed() {
        if (marqueeAnimator != null) {
            if (PrefsHelper.getInstance()
                    .getFloatWithDefault("Speed", 1f) == 0f
            ) marqueeAnimator!!.pause() else {
                if (marqueeAnimator != null) run {
                    marqueeAnimator!!.duration = df()
                        .format(3500 / PrefsHelper.getInstance()
                            .getFloatWithDefault("Speed", 1f))
                        .toLong()
                }
                marqueeAnimator!!.resume()
            }
        }
    }

    /**
     * Formats with no decimal places, rounding toward zero, so callers can turn a quotient into a
     * whole number with toLong or toFloat. For example, 1166.67 becomes 1166.
     */
    fun df(): DecimalFormat {
        val df = DecimalFormat("#")
        df.roundingMode = RoundingMode.DOWN
        return df
    }

    /**
     * One decimal place, rounded half up, so 2.79 gives 2.8 and a float step such as 0.5 + 0.2
     * (0.69999...) gives 0.7.
     */
    fun df1(): DecimalFormat {
        val df = DecimalFormat("#.#")
        df.roundingMode = RoundingMode.HALF_UP
        return df
    }

    /**
     * Pauses the old animator instead of cancelling it, then builds a new one. With a single
     * value, ObjectAnimator starts from the text's translationX at start time.
     */
    fun StartAnmin() {
        if (marqueeAnimator != null) {
            marqueeAnimator!!.pause()
        }
        if (PrefsHelper.getInstance()
                .getIntWithDefault("RotationType", 1) == 0
        ) {
            // The text sits just past the far edge because of the leftMargin set by Rotation. It
            // moves to minus the length minus its own width. With a length of 1080 and a text 600
            // px wide, the end is -1680, so it ends fully past the near edge.
            marqueeAnimator = ObjectAnimator.ofFloat(
                findViewById<TextView>(R.id.tv_marquee_text),
                "translationX",
                -screen_width.toFloat() - getWhidth_view()
            )
        } else {
            marqueeAnimator = ObjectAnimator.ofFloat(
                findViewById<TextView>(R.id.tv_marquee_text),
                "translationX",
                -screen_heigth.toFloat() - getWhidth_view()
            )
        }

        // A stored Speed of 0 is reset to 1 before the duration is computed, because 3500 / 0
        // gives no usable duration. With no stored Speed, both defaults lead to 3500 ms.
        if (PrefsHelper.getInstance()
                .getFloatWithDefault("Speed", 4f) == 0f
        ) {
            PrefsHelper.getInstance().putFloat("Speed", 1f)
        }
        if (marqueeAnimator != null) run {
            marqueeAnimator!!.setDuration(
                df().format(3500 / PrefsHelper.getInstance()
                    .getFloatWithDefault("Speed", 1f)
                ).toLong()
            )
        }
        // Endless repeats at a constant speed. Each repeat starts again from the start value
        // captured when the animator began.
        marqueeAnimator!!.repeatCount = ValueAnimator.INFINITE
        marqueeAnimator!!.interpolator = LinearInterpolator()
        marqueeAnimator!!.start()
        // Glint adds the red-blue colour cycle on top of the movement.
        if (PrefsHelper.getInstance()
                .getBooleanWithDefault("Glint", false)
        ) {
            StartAnmin_color()
        }
    }

    /**
     * The Glint text-colour animator, set by StartAnmin_color.
     */
    var colorAnim: ValueAnimator? = null

    /**
     * The ArgbEvaluator here is the androidx vectordrawable class, which is marked restricted, and
     * the annotation makes lint accept it. The animator blends the ARGB channels from RED to BLUE
     * in 500 ms, then back again, without end.
     */
    @SuppressLint("RestrictedApi")
    fun StartAnmin_color() {
        colorAnim =
            ObjectAnimator.ofInt(findViewById<MyTextView>(R.id.tv_marquee_text), "textColor", RED.toInt(), BLUE.toInt())
        colorAnim!!.duration = 500
        colorAnim!!.setEvaluator(ArgbEvaluator())
        colorAnim!!.repeatCount = ValueAnimator.INFINITE
        colorAnim!!.repeatMode = ValueAnimator.REVERSE
        colorAnim!!.start()
    }

    /**
     * The length the text travels before it enters: the screen width unrotated (RotationType 0),
     * the screen height when the marquee is turned 90°.
     */
    fun marqueeLength(): Int =
        if (PrefsHelper.getInstance().getIntWithDefault("RotationType", 1) == 0) screen_width else screen_heigth

    /**
     * Measures the text's drawn bounds with the view's current paint, so the result follows the
     * current size and typeface even before layout. It returns 0 for empty text.
     */
    fun getWhidth_view(): Int {
        val textPaint = findViewById<MyTextView>(R.id.tv_marquee_text).paint
        val bounds = Rect()
        textPaint.getTextBounds(
            findViewById<MyTextView>(R.id.tv_marquee_text).text.toString(),
            0,
            findViewById<MyTextView>(R.id.tv_marquee_text).text.toString().length,
            bounds
        )
        return bounds.width()
    }

    fun cancelRecorder() {
        // Does nothing without a recorder, for example when the folder could not be made before a
        // recorder existed.
        if (mRecorder == null) return
        ToastUtils.showLongToast("请给予权限")
        // Nothing was recorded, so stopRecorder has no file to report or scan.
        sFile = null
        stopRecorder()
    }

    /**
     * Checked first by stopRecorder. onActivityResult sets it to true just before starting a
     * recording.
     */
    var canRecording = true

    /**
     * Ends a recording and clears its state. The receiver is unregistered while is_recording is
     * still true, and the flag is cleared last, so a second call finds the flag false and does not
     * unregister again.
     */
    fun stopRecorder() {
        if (!canRecording) {
            return
        }
        if (mRecorder != null) {
            mRecorder!!.quit()
        }
        mRecorder = null
        // The stop receiver is registered only while a recording runs.
        if (PrefsHelper.getInstance().getBooleanWithDefault("is_recording", false)) {
            unregisterReceiver(mStopActionReceiver)
        }
        try {
            if (sFile != null) {
                ToastUtils.showLongToast("录制完成请在系统相册查看")
                // Hands the finished file to FileUtils.scanFiles so galleries can show it. An
                // exception here is only logged, so the flag below is still cleared.
                FileUtils.scanFiles(this, sFile, if (sFile != null) sFile!!.absolutePath else null)
            }
        } catch (e: Exception) {
            Log.i("1", e.toString())
        }
        PrefsHelper.getInstance()
            .putBoolean("is_recording", false)
    }

    /**
     * The file of the current or last recording. onActivityResult sets it, and cancelRecorder
     * clears it.
     */
    var sFile: File? = null
    /**
     * Worked out once when the activity is built, as the Board folder at the root of external
     * storage.
     */
    var SCREEN_LUPINGRJ_VIDEO_PATH = Environment.getExternalStorageDirectory()
        .absolutePath + File.separator + "Board"

    /**
     * Does nothing without a recorder. Otherwise it starts recording, sets is_recording so taps
     * stop it, and registers the stop receiver that stopRecorder later removes.
     */
    fun startRecorder() {
        if (mRecorder == null) {
            return
        }
        mRecorder!!.start()
        PrefsHelper.getInstance()
            .putBoolean("is_recording", true)
        registerReceiver(mStopActionReceiver, IntentFilter(ACTION_STOP))
    }

    /**
     * Lays out the marquee for the stored RotationType, default 1. Type 0 fills the screen
     * unturned. Any other type turns the scroll view 90°. The text's leftMargin equals the
     * marquee's length so it starts just out of view, and an existing animator gets the new end
     * value.
     */
    fun Rotation() {
        if (PrefsHelper.getInstance()
                .getIntWithDefault("RotationType", 1) == 0
        ) {
            findViewById<HorizontalScrollView>(R.id.sv_marquee).setLayoutParams(
                FrameLayout.LayoutParams(
                    screen_width,
                    screen_heigth
                )
            )
            findViewById<HorizontalScrollView>(R.id.sv_marquee).setY(0f)
            findViewById<HorizontalScrollView>(R.id.sv_marquee).setX(0f)
            findViewById<HorizontalScrollView>(R.id.sv_marquee).setRotation(0f)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = screen_width
            findViewById<MyTextView>(R.id.tv_marquee_text).setLayoutParams(layoutParams)
            marqueeAnimator?.setFloatValues(-screen_width.toFloat() - getWhidth_view())
        } else {
            findViewById<HorizontalScrollView>(R.id.sv_marquee).setLayoutParams(
                FrameLayout.LayoutParams(
                    screen_heigth,
                    screen_width
                )
            )
            // The turned view is height by width, and it turns about its centre. For a 1080 by
            // 2340 screen, X is (1080 - 2340) / 2 = -630 and Y is 630, which puts its centre at
            // (540, 1170), the screen's centre, so the turned view covers the screen.
            findViewById<HorizontalScrollView>(R.id.sv_marquee).setY(((screen_heigth - screen_width) / 2).toFloat())
            if (PrefsHelper.getInstance()
                    .getFloatWithDefault("testSize", 48f) == 72f
                && str_tftype.contains(
                    PrefsHelper.getInstance()
                        .getStringWithDefault("Typeface", "")
                )
            ) {
                // Only a testSize of exactly 72 with a Typeface in str_tftype gets 100 pixels more
                // X. Any other size or font uses the centred X.
                findViewById<HorizontalScrollView>(R.id.sv_marquee).setX(((screen_width - screen_heigth) / 2 + 100).toFloat())
            } else
                findViewById<HorizontalScrollView>(R.id.sv_marquee).setX(((screen_width - screen_heigth) / 2).toFloat())

            findViewById<HorizontalScrollView>(R.id.sv_marquee).setRotation(90f)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = screen_heigth
            findViewById<MyTextView>(R.id.tv_marquee_text).setLayoutParams(layoutParams)
            marqueeAnimator?.setFloatValues(-screen_heigth.toFloat() - getWhidth_view())
        }
    }

    /**
     * Sets the size, then recomputes the end value from the marquee's length and the new text width.
     */
    fun change_texSize(testSize: Float) {
        // The given size is applied as it comes, in sp, without the factor of 4 that initView
        // applies to the stored testSize.
        findViewById<MyTextView>(R.id.tv_marquee_text).setTextSize(testSize)
        marqueeAnimator?.setFloatValues(-marqueeLength().toFloat() - getWhidth_view())
    }
}
