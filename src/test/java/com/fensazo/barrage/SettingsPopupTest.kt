/*
 * Exercises the settings popup that MainActivity opens from iv_setting, under Robolectric against
 * the test server started once per class. Each test changes a setting through popup taps and
 * checks up to three places: the marquee text view and background, the values in PrefsHelper, and
 * which popup controls or rows are marked. File pickers are answered by delivering activity
 * results with file Uris, and online video and music lists come from the server, waited for with
 * TestSupport.idleUntil. Rows in the horizontal lists are scrolled into view before use, since
 * only bound rows have views; after every test the SDK state is reset.
 */
package com.fensazo.barrage

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.fensazo.barrage.bean.ResourceBean
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.MusicPlayer
import com.fensazo.barrage.widget.BoardSettingPopupWindow
import com.scpmd.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** The settings popup opened from MainActivity's iv_setting (jobs 5-8) and the rules under it. */
@RunWith(RobolectricTestRunner::class)
class SettingsPopupTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestSupport.serve() }
    }

    /**
     * A getter, so every use asks PrefsHelper.getInstance again instead of holding one instance
     * across tests.
     */
    private val prefs get() = PrefsHelper.getInstance()

    @After fun tearDown() = TestSupport.resetSdk()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    private fun click(v: View) { v.performClick(); idle() }

    /**
     * Taps the settings icon, then returns the popup the activity stored; !! fails if the tap did
     * not create it.
     */
    private fun open(a: MainActivity) = click(a.findViewById(R.id.iv_setting)).let { a.pop_board_setting!! }

    private fun BoardSettingPopupWindow.view(id: Int): View = contentView.findViewById(id)
    private fun BoardSettingPopupWindow.tap(id: Int) = click(view(id))
    private fun BoardSettingPopupWindow.label(id: Int) = (view(id) as TextView).text.toString()
    /**
     * RecyclerView only binds rows near the visible area, so the row is scrolled to and the looper
     * drained first; findViewHolderForAdapterPosition would otherwise return null.
     */
    private fun row(rv: View, pos: Int): View =
        (rv as RecyclerView).scrollToPosition(pos).also { idle() }.let { rv.findViewHolderForAdapterPosition(pos)!!.itemView }
    private fun marquee(a: Activity) = a.findViewById<TextView>(R.id.tv_marquee_text)
    /**
     * Converts sp to pixels with the activity's display metrics, so it compares with
     * TextView.textSize, which is in pixels.
     */
    private fun sp(a: Activity, v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, a.resources.displayMetrics)
    /**
     * Holds only while the background is a ColorDrawable; an image background makes the cast fail.
     */
    private fun bgColor(a: Activity) = (a.findViewById<View>(R.id.iv_bg_pic).background as ColorDrawable).color
    private fun shown(a: Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun orientationSpeedSizeBlinkAndFonts() {
        val a = launch()
        val p = open(a)
        val sv = a.findViewById<View>(R.id.sv_marquee)
        // Landscape leaves the marquee at rotation 0; portrait turns it 90 degrees and clears the
        // landscape mark.
        p.tap(R.id.tv_screen_orientation_lanscape)
        assertTrue(sv.rotation == 0f && p.view(R.id.tv_screen_orientation_lanscape).isSelected)
        p.tap(R.id.tv_screen_orientation_portrait)
        assertTrue(sv.rotation == 90f && !p.view(R.id.tv_screen_orientation_lanscape).isSelected)

        p.tap(R.id.tv_speed15)
        assertEquals(1.5f, prefs.getFloatWithDefault("Speed", 0f))
        // Both expected durations in these tests equal 3500 ms divided by the speed: 3500/1.5
        // truncated to 2333 here, 3500/0.2 = 17500 later.
        assertEquals(2333L, a.marqueeAnimator!!.duration)
        assertTrue(p.view(R.id.tv_speed15).isSelected)
        // Robolectric has run the marquee's pass to its end: start a pass, as the start example does.
        a.StartAnmin()
        // Stop toggles: the first tap pauses the animator and marks tv_0, the second resumes it.
        p.tap(R.id.tv_speed_stop)
        assertTrue(a.marqueeAnimator!!.isPaused)
        assertTrue(p.view(R.id.tv_0).isSelected)
        p.tap(R.id.tv_speed_stop)
        assertFalse(a.marqueeAnimator!!.isPaused)
        // Above 1x accelerate doubles and decelerate halves: 1.5 to 3.0 and back to 1.5.
        p.tap(R.id.tv_speed_accelerate)
        assertEquals("3.0x", p.label(R.id.tv_speed_normal))
        p.tap(R.id.tv_speed_decelerate)
        assertEquals("1.5x", p.label(R.id.tv_speed_normal))

        p.tap(R.id.tv_size64)
        assertEquals(64f, prefs.getFloatWithDefault("testSize", 0f))
        // A stored size of 64 gives a 256 sp marquee text.
        assertEquals(sp(a, 256f), marquee(a).textSize, 0.01f)
        assertTrue(p.view(R.id.tv_size64).isSelected)
        p.tap(R.id.tv_text_increase)
        assertEquals("10.0x", p.label(R.id.tv_text_normal))
        // Decrease from the 10x cap lands on 8x; 240 sp here and 3 sp at 0.1x later both equal 30
        // sp times the factor.
        p.tap(R.id.tv_text_decrease)
        assertEquals(sp(a, 240f), marquee(a).textSize, 0.01f)

        // Blink on stores Glint and starts colorAnim; off clears the animator and resets the text
        // to white.
        p.tap(R.id.tv_bg_twinkle)
        assertTrue(prefs.getBooleanWithDefault("Glint", false) && a.colorAnim != null)
        p.tap(R.id.tv_bg_twinkle)
        assertTrue(a.colorAnim == null && marquee(a).currentTextColor == Color.WHITE && !p.view(R.id.tv_bg_twinkle).isSelected)

        val fonts = listOf(R.id.tv_tf1 to "font/font1.ttf", R.id.tv_tf2 to "font/Futura-CondensedMedium.ttf",
            R.id.tv_tf3 to "font/jingdianquwei.TTF", R.id.tv_tf4 to "font/songtijianti.TTF", R.id.tv_tf5 to "font/xinkai.ttf")
        // Each font button stores its asset path under Typeface, swaps the marquee's typeface, and
        // is the only font button left selected.
        for ((id, path) in fonts) {
            val before = marquee(a).typeface
            p.tap(id)
            assertEquals(path, prefs.getString("Typeface"))
            assertNotSame(before, marquee(a).typeface)
            assertEquals(listOf(id), fonts.map { it.first }.filter { p.view(it).isSelected })
        }
    }

    @Test
    fun textBackgroundColoursAndPairs() {
        val a = launch()
        val p = open(a)
        // Row 3 of the text colours and row 4 of the background colours; each stores its colour
        // string as well as applying it.
        click(row(p.view(R.id.hlv_text_color), 3))
        assertEquals(Color.parseColor("#ffff5722"), marquee(a).currentTextColor)
        assertEquals("#ffff5722", prefs.getString(AppConfig.TEXTCOLOR_STR))
        click(row(p.view(R.id.hlv_bg_color), 4))
        assertEquals(Color.parseColor("#ff6632ff"), bgColor(a))
        assertEquals("#ff6632ff", prefs.getString(AppConfig.BACKGROUND_PATH))
        // A pair row sets text and background colour together and stores its index.
        click(row(p.view(R.id.rl_backgroup_texcolor), 2))
        assertEquals(Color.parseColor("#F88934"), marquee(a).currentTextColor)
        assertEquals(Color.parseColor("#16EF48"), bgColor(a))
        assertEquals(2, prefs.getIntWithDefault(AppConfig.BACKGROUND_TEXTCOLOR_POSITION, 99))
    }

    /** The rows of a list that show their check mark. */
    private fun marked(rv: View) =
        (0 until (rv as RecyclerView).adapter!!.itemCount).filter { row(rv, it).findViewById<View>(R.id.iv_select)?.isShown == true }

    @Test
    fun aSingleColourClearsThePairSelection() {
        val a = launch()
        var p = open(a)
        val pairs = { p.view(R.id.rl_backgroup_texcolor) }
        click(row(pairs(), 1))
        assertEquals(listOf(1), marked(pairs()))
        assertEquals(emptyList<Int>(), marked(p.view(R.id.hlv_text_color)) + marked(p.view(R.id.hlv_bg_color)))
        click(row(p.view(R.id.hlv_text_color), 5))
        // A single colour stores 99 in place of the pair index and unmarks the pair list.
        assertEquals(99, prefs.getIntWithDefault(AppConfig.BACKGROUND_TEXTCOLOR_POSITION, 0))
        assertEquals(emptyList<Int>(), marked(pairs()))
        assertEquals(listOf(5), marked(p.view(R.id.hlv_text_color)))
        click(row(pairs(), 3))
        // A later single background colour again replaces a chosen pair with 99.
        click(row(p.view(R.id.hlv_bg_color), 6))
        assertEquals(99, prefs.getIntWithDefault(AppConfig.BACKGROUND_TEXTCOLOR_POSITION, 0))
        // Reopened, the popup marks the stored choices.
        p.dismiss()
        p = open(a)
        assertEquals(listOf(5), marked(p.view(R.id.hlv_text_color)))
        assertEquals(listOf(6), marked(p.view(R.id.hlv_bg_color)))
        assertEquals(emptyList<Int>(), marked(pairs()))
    }

    /** A real file in the app's files folder, as a picker would hand back. */
    private fun file(a: Activity, name: String): File {
        // PNG names get a real 4x4 bitmap so image decoding succeeds; any other name gets 64 zero
        // bytes.
        val f = File(a.filesDir, name)
        f.outputStream().use {
            if (name.endsWith(".png")) Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            else it.write(ByteArray(64))
        }
        return f
    }

    /** Footer tile, then the image or video row of the choice popup; answers the picker with [f]. */
    private fun pick(a: MainActivity, p: BoardSettingPopupWindow, tile: Int, f: File, code: Int, mime: String) {
        // The local list's footer opens a separate choice popup; it is found as the last view
        // added to the window manager.
        click(p.localAdapter!!.footerLayout!!.getChildAt(0))
        val choice = WindowManagerGlobal.getInstance().windowViews.last()
        click((choice.findViewById<View>(tile) as android.view.ViewGroup).getChildAt(0))
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(code, started.requestCode)
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        assertEquals(mime, started.intent.type)
        // Delivered as RESULT_OK with a file Uri, the same way the picker answer would come back.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
        idle()
    }

    /**
     * Local paths are stored as JSON and read back through boardType's names list.
     */
    private fun localPaths() = Gson().fromJson(prefs.getString(AppConfig.BOARD_LOCALPATH), com.fensazo.barrage.bean.boardType::class.java).names

    private fun deleteRow(p: BoardSettingPopupWindow, pos: Int) {
        // A long press on a local row shows an AlertDialog; its positive button confirms the
        // delete.
        row(p.view(R.id.hlv_video_local), pos).performLongClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun localImageAndVideoBackgroundsPickSelectDelete() {
        val a = launch()
        val p = open(a)
        val (png, mp4) = listOf("bg.png", "clip.mp4").map { file(a, it).absolutePath }
        pick(a, p, R.id.ll_pic, File(png), BoardSettingPopupWindow.REQUEST_CODE_IMG, "image/*")
        // The first pick is added to the list, stored as the background path and shown as an image
        // with the video view hidden.
        assertEquals(listOf(png), localPaths())
        assertEquals(png, prefs.getString(AppConfig.BACKGROUND_PATH))
        assertTrue(shown(a, R.id.iv_bg_pic) && !shown(a, R.id.vv_bg_video))
        pick(a, p, R.id.ll_video, File(mp4), BoardSettingPopupWindow.REQUEST_CODE_VIDEO, "video/*")
        assertEquals(listOf(png, mp4), p.localAdapter!!.data)
        assertEquals(mp4, prefs.getString(AppConfig.BACKGROUND_PATH))
        // Index 1, the video just added, is the stored local position.
        assertEquals(1, prefs.getIntWithDefault(AppConfig.BACKGROUNDLOCAL_POSITION, 0))
        assertTrue(shown(a, R.id.vv_bg_video) && !shown(a, R.id.iv_bg_pic))

        // Tapping an earlier row switches the background back to that image.
        click(row(p.view(R.id.hlv_video_local), 0))
        assertEquals(png, prefs.getString(AppConfig.BACKGROUND_PATH))
        assertTrue(shown(a, R.id.iv_bg_pic))

        // Deleting the current background falls back to black; deleting the last one empties the list.
        deleteRow(p, 0)
        assertEquals(listOf(mp4), localPaths())
        // Deleting the row in use stores black as the background string.
        assertEquals("#ff000000", prefs.getString(AppConfig.BACKGROUND_PATH))
        assertEquals(Color.BLACK, bgColor(a))
        deleteRow(p, 0)
        assertEquals(emptyList<String>(), localPaths())
        assertEquals(0, p.localAdapter!!.data.size)
    }

    @Test
    fun localPathsSurviveARestart() {
        // The controller is kept so this first activity can be paused, stopped and destroyed
        // before a fresh one is launched.
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        var a = c.get()
        var p = open(a)
        val paths = listOf("a.png", "b.png").map { file(a, it) }.onEach {
            // Results go straight to onActivityResult without a picker; the last one delivered
            // becomes the background.
            shadowOf(a).callOnActivityResult(BoardSettingPopupWindow.REQUEST_CODE_IMG, Activity.RESULT_OK, Intent().setData(Uri.fromFile(it)))
        }.map { it.absolutePath }
        p.dismiss()
        c.pause().stop().destroy()
        a = launch()
        // The relaunched activity restores the last image from preferences.
        assertEquals(paths[1], prefs.getString(AppConfig.BACKGROUND_PATH))
        assertTrue(shown(a, R.id.iv_bg_pic) && !shown(a, R.id.vv_bg_video))
        p = open(a)
        assertEquals(paths, p.localAdapter!!.data)
        // Reopened, the popup lists both paths and marks the one in use.
        assertEquals(listOf(1), marked(p.view(R.id.hlv_video_local)))
    }

    @Test
    fun speedAndSizeSteppingAndBounds() {
        val a = launch()
        val p = open(a)
        // Taps the button n times and records the speed label after each tap.
        fun speeds(id: Int, n: Int) = (1..n).map { p.tap(id); p.label(R.id.tv_speed_normal) }
        fun sizes(id: Int, n: Int) = (1..n).map { p.tap(id); p.label(R.id.tv_text_normal) }
        p.tap(R.id.tv_speed1)
        // From 1x the speed doubles up to a 10x cap, then halves down to 1x and goes below it in
        // 0.2 steps.
        assertEquals(listOf("2.0x", "4.0x", "8.0x", "10.0x", "10.0x"), speeds(R.id.tv_speed_accelerate, 5))
        assertEquals(listOf("8.0x", "4.0x", "2.0x", "1.0x", "0.8x", "0.6x", "0.4x", "0.2x"), speeds(R.id.tv_speed_decelerate, 8))
        // At 0 the marquee stands still (a pass started first: Robolectric ends them at once).
        a.StartAnmin()
        // Below 0.2 the speed stops at 0.0 and the running pass pauses; one accelerate step
        // resumes it at 0.2x.
        assertEquals(listOf("0.0x", "0.0x"), speeds(R.id.tv_speed_decelerate, 2))
        assertTrue(a.marqueeAnimator!!.isPaused)
        assertEquals(listOf("0.2x"), speeds(R.id.tv_speed_accelerate, 1))
        assertFalse(a.marqueeAnimator!!.isPaused)
        assertEquals(17500L, a.marqueeAnimator!!.duration)
        p.tap(R.id.tv_speed05)
        // From 0.5x, steps of 0.2 apply until the value passes 1, after which it doubles: 1.1
        // becomes 2.2.
        assertEquals(listOf("0.7x", "0.9x", "1.1x", "2.2x"), speeds(R.id.tv_speed_accelerate, 4))
        p.tap(R.id.tv_size72)
        // Size follows the same doubling and 0.2 steps but stops at 0.1x rather than zero, and
        // steps up from there by 0.2.
        assertEquals(listOf("10.0x", "10.0x"), sizes(R.id.tv_text_increase, 2))
        assertEquals(listOf("8.0x", "4.0x", "2.0x", "1.0x", "0.8x", "0.6x", "0.4x", "0.2x", "0.1x", "0.1x"),
            sizes(R.id.tv_text_decrease, 10))
        assertEquals(sp(a, 3f), marquee(a).textSize, 0.01f)
        assertEquals(listOf("0.3x", "0.5x", "0.7x", "0.9x", "1.1x"), sizes(R.id.tv_text_increase, 5))
    }

    private fun stored(key: String): List<ResourceBean> =
        Gson().fromJson<ListResultBean<ResourceBean>>(prefs.getString(key), ResourceListTypeToken().type).items

    @Test
    fun onlineVideoAndMusicDownloadSelectAndPlay() {
        // Every media source reports 1000 ms to ShadowMediaPlayer, so any downloaded path can be
        // prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val a = launch()
        // Both online lists are fetched after launch; the popup is opened only once both are
        // stored.
        TestSupport.idleUntil("resource lists") {
            prefs.getString(AppConfig.BOARD_BACKGROUND_HTTP).isNotEmpty() && prefs.getString(AppConfig.BOARD_MUSIC_HTTP).isNotEmpty()
        }
        val p = open(a)
        assertEquals(listOf(2, 2), listOf(p.httpAdapter!!.data.size, p.httpMusicAdapter!!.data.size))

        val video = p.httpAdapter!!.data[1]
        click(row(p.view(R.id.hlv_video_bg), 1))
        // Tapping an online row downloads it; the wait ends once the stored background path is the
        // row's local file.
        TestSupport.idleUntil("video download") { prefs.getString(AppConfig.BACKGROUND_PATH) == video.local_url }
        // The server's 24-byte MP4, saved under external storage's .Board folder.
        assertEquals(24L, File(Environment.getExternalStorageDirectory(), ".Board/video2.mp4").length())
        // The download also writes the row index and the row's local_url back into the stored
        // list.
        assertEquals(1, prefs.getIntWithDefault(AppConfig.BACKGROUNDHTTP_VIDEO_POSITION, 0))
        assertEquals(video.local_url, stored(AppConfig.BOARD_BACKGROUND_HTTP)[1].local_url)

        val song = p.httpMusicAdapter!!.data[1]
        val music = p.view(R.id.hlv_music_bg) as RecyclerView
        row(music, 1).performClick()
        // The list moves on while the file comes: the tapped row's holder is recycled.
        music.swapAdapter(music.adapter, true)
        // Playback begins once the download finishes and MusicPlayer records the path.
        TestSupport.idleUntil("music download") { MusicPlayer.get().old_path.isNotEmpty() }
        assertEquals(song.local_url, MusicPlayer.get().old_path)
        assertTrue(File(song.local_url).length() > 44)
        assertTrue(MusicPlayer.get().mediaPlayer!!.isPlaying)
        // The music row's index and local_url are stored the same way as the video's.
        assertEquals(1, prefs.getIntWithDefault(AppConfig.BACKGROUNDHTTP_MUSIC_POSITION, 0))
        assertEquals(song.local_url, stored(AppConfig.BOARD_MUSIC_HTTP)[1].local_url)
        // MusicPlayer.get() keeps its player and path after this test, so both are cleared here.
        MusicPlayer.get().release()
        MusicPlayer.get().old_path = ""
    }
}
