/*
 * Runs MainActivity under Robolectric against the shared local server, which supplies the app data
 * (contact, share URL, VIP) when the screen launches. Each test launches the screen, waits until
 * that data has arrived, then sets preferences, taps views and reads back views, toasts,
 * preferences and started intents. Recording is driven through shadow codec lists, granted
 * permissions and a fake projection result. TestSupport.resetSdk runs after every test.
 */
package com.fensazo.barrage

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean
import com.gtdev5.geetolsdk.mylibrary.util.AppDataManager
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.fensazo.barrage.utils.AppConfig
import com.scpmd.app.android.R
import com.telnodor.core.ui.LoginActivity
import com.telnodor.core.ui.VipCenterActivity
import com.telnodor.core.ui.WebViewActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** MainActivity: start, send, marquee tap, drawer menu and screen recording (jobs 1-4, 11). */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestSupport.serve() }
    }

    /**
     * A getter, so each use fetches the SDK's current instance after a reset.
     */
    private val prefs get() = PrefsHelper.getInstance()

    @After fun tearDown() = TestSupport.resetSdk()

    /** Starts the screen and waits for the app data it requests (a later answer would replace what a test sets). */
    private fun launch(): MainActivity {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The contact label, filled from the server's data, is the sign that the answer has
        // landed.
        TestSupport.idleUntil("app data") { a.binding.includedBinding.subtitleText.text.toString() == "客服:800800800" }
        return a
    }

    /**
     * performClick posts work; idling the main looper runs it before the test checks.
     */
    private fun click(v: View) { v.performClick(); shadowOf(Looper.getMainLooper()).idle() }
    private fun Activity.view(id: Int) = findViewById<View>(id)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    // Robolectric draws no frames: draw the window as the clock runs, so the drawer's slide settles.
    private fun frames(a: Activity) = repeat(60) {
        // 60 steps of 16 ms advance about 960 ms of clock time, each followed by a draw into a 1x1
        // bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        a.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    }
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun startShowsStoredTextOverStoredBackground() {
        // With nothing stored, the default marquee text shows in both the marquee and the input.
        var a = launch()
        assertEquals("手机跑马灯", a.text(R.id.tv_marquee_text))
        assertEquals("手机跑马灯", a.text(R.id.et_marquee_text))
        // It scrolls: an endless linear pass of the text view.
        assertEquals(a.view(R.id.tv_marquee_text), a.marqueeAnimator!!.target)
        assertEquals(ValueAnimator.INFINITE, shadowOf(a.marqueeAnimator).actualRepeatCount)
        // No stored background: the bundled video plays.
        assertEquals(View.VISIBLE, a.view(R.id.vv_bg_video).visibility)
        assertEquals(View.GONE, a.view(R.id.iv_bg_pic).visibility)

        prefs.putString("marquee_text", "春风十里")
        // A stored colour string switches from the video to the image view, painted as a
        // ColorDrawable: #FF0000 reads as Color.RED.
        prefs.putString(AppConfig.BACKGROUND_PATH, "#FF0000")
        a = launch()
        assertEquals("春风十里", a.text(R.id.tv_marquee_text))
        assertEquals(View.VISIBLE, a.view(R.id.iv_bg_pic).visibility)
        assertEquals(View.GONE, a.view(R.id.vv_bg_video).visibility)
        assertEquals(Color.RED, (a.view(R.id.iv_bg_pic).background as ColorDrawable).color)
        // A destroyed screen leaves the event bus.
        val gone = Robolectric.buildActivity(MainActivity::class.java).setup().destroy().get()
        assertFalse(EventBus.getDefault().isRegistered(gone))
    }

    private fun send(a: MainActivity, text: String) {
        a.findViewById<EditText>(R.id.et_marquee_text).setText(text)
        click(a.view(R.id.tv_send))
    }

    @Test
    fun sendPutsTypedTextOnTheMarquee() {
        val a = launch()
        // An empty send shows the empty-content toast and keeps the old text.
        send(a, "")
        assertEquals("内容不能为空", toast())
        assertEquals("手机跑马灯", a.text(R.id.tv_marquee_text))
        send(a, "飞机飞过天空")
        assertEquals("飞机飞过天空", a.text(R.id.tv_marquee_text))
        // A sent text is also stored under marquee_text, which the next launch reads.
        assertEquals("飞机飞过天空", prefs.getString("marquee_text"))
        // Unrotated, the new text travels the screen's width and its own.
        prefs.putInt("RotationType", 0)
        val b = launch()
        send(b, "春风十里，不如你")
        // Jumping the animator to its end puts the text at its final offset, minus the sum of
        // screen and view widths; a 1080 screen and a 400 view end at -1480.
        b.marqueeAnimator!!.setCurrentFraction(1f)
        assertEquals(-(b.screen_width + b.getWhidth_view()).toFloat(), b.view(R.id.tv_marquee_text).translationX)
    }

    private fun vip(json: String?) =
        AppDataManager.getInstance().setUpdateBean(Gson().fromJson("{\"vip\":$json}", UpdateBean::class.java))

    @Test
    fun freeUsesAreCountedOnlyForAnExpiredVipWhenOpen() {
        val a = launch()
        val shadow = shadowOf(a)
        // Two free uses to start.
        prefs.putInt(AppConfig.FREE_NUMBER, 2)
        // "isOpen" unset: unlimited.
        send(a, "一")
        assertEquals(2, prefs.getIntOrZero(AppConfig.FREE_NUMBER))
        prefs.putBoolean("isOpen", true)
        // Still valid, or permanent: not counted.
        for (v in listOf("{\"time\":\"2999-01-01\",\"isout\":false}", "{\"time\":\"永久\",\"isout\":false}")) {
            vip(v)
            send(a, "二$v")
            assertEquals(2, prefs.getIntOrZero(AppConfig.FREE_NUMBER))
            // No VIP screen starts while the VIP is still valid.
            assertNull(shadow.nextStartedActivity)
        }
        // A past date, an unreadable date and no VIP at all count as expired.
        vip("{\"time\":\"2000-01-01\",\"isout\":false}")
        // An expired date takes one use (2 to 1), marks the VIP isout and still shows the text.
        send(a, "三")
        assertEquals("剩余免费次数:1", toast())
        assertTrue(AppDataManager.getInstance().vip.isIsout)
        assertEquals("三", a.text(R.id.tv_marquee_text))
        vip("{\"time\":\"明天\",\"isout\":false}")
        send(a, "四")
        // The last free use is taken, the text still shown, and the VIP screen opens.
        assertEquals(0, prefs.getIntOrZero(AppConfig.FREE_NUMBER))
        assertEquals("免费次数已用完", toast())
        assertEquals("四", a.text(R.id.tv_marquee_text))
        assertEquals(VipCenterActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        vip("null")
        // With no uses left, a send without a VIP is refused: the old text stays, the count stays
        // 0 and the VIP screen opens again.
        send(a, "五")
        assertEquals("免费次数已用完，开通会员畅享所有功能", toast())
        assertEquals("四", a.text(R.id.tv_marquee_text))
        assertEquals(0, prefs.getIntOrZero(AppConfig.FREE_NUMBER))
        assertEquals(VipCenterActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        prefs.putBoolean("isOpen", false)
    }

    @Test
    fun tapOnMarqueeTogglesPanelsOrGoesToTheRecording() {
        val a = launch()
        assertEquals(View.VISIBLE, a.view(R.id.ll_bottom_panel).visibility)
        // A tap on the marquee hides the bottom panel and the menu button; a second tap brings
        // them back.
        click(a.view(R.id.ll_marquee_panel))
        assertEquals(View.GONE, a.view(R.id.ll_bottom_panel).visibility)
        assertEquals(View.GONE, a.view(R.id.iv_menu).visibility)
        click(a.view(R.id.ll_marquee_panel))
        assertEquals(View.VISIBLE, a.view(R.id.ll_bottom_panel).visibility)
        assertEquals(View.VISIBLE, a.view(R.id.iv_menu).visibility)
        // With permissions granted and the recording flag set, a tap reports that recording is on
        // instead of toggling the panels.
        shadowOf(a.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        prefs.putBoolean("is_recording", true)
        click(a.view(R.id.ll_marquee_panel))
        assertEquals("正在录制哦", toast())
        assertEquals(View.VISIBLE, a.view(R.id.ll_bottom_panel).visibility)
        // A recording whose process was killed leaves the flag: a new start has no recorder, taps toggle.
        val b = launch()
        click(b.view(R.id.ll_marquee_panel))
        assertEquals(View.GONE, b.view(R.id.ll_bottom_panel).visibility)
        // The new screen also resets is_recording to false.
        assertFalse(prefs.getBoolean("is_recording"))
    }

    @Test
    fun drawerMenu() {
        val a = launch()
        val menu = a.binding.includedBinding
        val drawer = a.findViewById<DrawerLayout>(R.id.drawerLayout)
        val shadow = shadowOf(a)
        // The menu button toggles the left drawer; frames lets the slide finish before
        // isDrawerOpen is read.
        click(a.view(R.id.iv_menu))
        frames(a)
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT))
        click(a.view(R.id.iv_menu))
        frames(a)
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT))

        // The app data came from the local server at start (launch); the update check fetches it again.
        AppDataManager.getInstance().setUpdateBean(UpdateBean())
        click(menu.updateItem)
        TestSupport.idleUntil("app data") { AppDataManager.getInstance().updateBean.contract.num == "800800800" }
        // Tapping the contact line copies the contract number to the clipboard.
        click(menu.subtitleText)
        val clip = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("800800800", clip.primaryClip!!.getItemAt(0).text)
        assertEquals("已复制", toast())
        // Sharing wraps an ACTION_SEND, carrying the share URL as text, inside a chooser.
        click(menu.shareItem)
        val chooser = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(AppDataManager.getInstance().updateBean.share_url, send.getStringExtra(Intent.EXTRA_TEXT))

        // The agreement and policy items each open WebViewActivity with a title extra and a
        // document URL extra.
        click(menu.agreementItem)
        var web = shadow.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("用户协议", web.getStringExtra("title"))
        assertEquals("http://cdn.docs.example/app/user_agreement.html", web.getStringExtra("url"))
        click(menu.policyItem)
        web = shadow.nextStartedActivity
        assertEquals("隐私政策", web.getStringExtra("title"))
        assertEquals("http://cdn.docs.example/app/privacy_policy.html", web.getStringExtra("url"))

        // Login label: logged out, then logged in through the login screen's result.
        assertEquals("点击登录", menu.titleText.text.toString())
        click(menu.logoutItem)
        assertEquals("请登录", toast())
        click(menu.titleText)
        val login = shadow.nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        // Login state is written to prefs before the result is fed back; after RESULT_OK the label
        // shows the stored phone number.
        prefs.putBoolean("islogin", true)
        prefs.putString("phone_number", "13800000000")
        shadow.receiveResult(login.intent, Activity.RESULT_OK, Intent())
        assertEquals("13800000000", menu.titleText.text.toString())
        click(menu.titleText)
        assertEquals("您已登录", toast())
        click(menu.logoutItem)
        // Logging out clears islogin and restores the logged-out label.
        assertEquals("注销成功", toast())
        assertEquals("点击登录", menu.titleText.text.toString())
        assertFalse(prefs.getBoolean("islogin"))
    }

    @Test
    fun recordingStartsFromTheMenuAndATapStopsIt() {
        // Registers a shadow encoder with one mime type and optional colour formats, so the
        // screen's encoder lookup finds it.
        fun encoder(name: String, mime: String, colors: IntArray?) = ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true).setColorFormats(colors)
                    .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) }).build()
            ).build()
        )
        // The video encoder must accept surface input; the audio encoder needs no colour formats.
        encoder("test.avc.encoder", MediaFormat.MIMETYPE_VIDEO_AVC, intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface))
        encoder("test.aac.encoder", MediaFormat.MIMETYPE_AUDIO_AAC, null)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        val a = launch()
        // video_info and audio_info are only filled once the screen has found both encoders.
        TestSupport.idleUntil("encoder lists") { a.video_info != null && a.audio_info != null }
        val shadow = shadowOf(a)

        click(a.binding.includedBinding.recordItem)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming the dialog starts the capture consent request with REQUEST_MEDIA_PROJECTION.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        val capture = shadow.nextStartedActivityForResult
        assertEquals(a.REQUEST_MEDIA_PROJECTION, capture.requestCode)
        // The system consent screen answers with the projection's binder.
        val result = Intent().putExtras(Bundle().apply { putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", Binder()) })
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, result)
        // RESULT_OK with the binder starts recording and sets is_recording.
        assertTrue(prefs.getBoolean("is_recording"))
        val file = a.sFile!!
        // The file name is S_video plus 14 digits, and the file is created in the recording
        // folder.
        assertTrue(file.name, file.name.matches(Regex("S_video\\d{14}\\.mp4")))
        assertEquals(File(a.SCREEN_LUPINGRJ_VIDEO_PATH), file.parentFile)
        // A non-empty file shows that encoded samples were written.
        TestSupport.idleUntil("samples written") { file.length() > 0 }

        // A tap on the marquee while recording stops it: it shows the finished toast, clears the
        // flag, releases the recorder and unregisters the stop receiver.
        click(a.view(R.id.ll_marquee_panel))
        assertEquals("录制完成请在系统相册查看", toast())
        assertFalse(prefs.getBoolean("is_recording"))
        assertNull(a.mRecorder)
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver == a.mStopActionReceiver })
        // The finished file is announced to the media scanner; a failed one would be deleted.
        TestSupport.idleUntil("recording finished") {
            shadowOf(app).broadcastIntents.any { it.data?.path == file.path && it.hasCategory(Intent.CATEGORY_DEFAULT) }
        }
        assertTrue(file.length() > 0)
    }
}
