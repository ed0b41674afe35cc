/*
 * Renders and reports one frame of the main screen without a device. The server address goes into
 * barrage.server, MainActivity is built and resumed, and the main looper's clock is moved on by
 * 1.5 s. The marquee is then set to a fixed point of its scroll, so the saved PNG and the printed
 * x position show the same frame. Every report line reads views by id from that one activity.
 * Under the NATIVE graphics mode, decor.draw paints real pixels into the bitmap.
 */
package com.fensazo.barrage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.scpmd.app.android.R
import localserver.LocalServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start example (README: "Start the app"): does Android's part under Robolectric. It starts the
 * local server, lets Robolectric create Myapplication and the manifest's launcher activity, runs the
 * main looper for a while, writes a screenshot of the window to target/screens/main.png and prints
 * what the screen shows. Surefire leaves it out of the test run; `-Dtest=StartExample` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-port-mdpi")
class StartExample {
    @Test
    fun start() {
        System.setProperty("barrage.server", LocalServer.start())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // idleFor moves the paused looper's clock on by 1500 ms and runs every task due by then,
        // including delayed posts made during setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // Robolectric plays animations to their end at once, so the marquee's animator has already
        // finished its passes: start it again from the start of a pass and put it 1.2 s in, where a
        // device would show it.
        activity.findViewById<View>(R.id.tv_marquee_text).translationX = 0f
        activity.StartAnmin()
        // When marqueeAnimator is null, no play time is set and the marquee stays where StartAnmin
        // put it.
        activity.marqueeAnimator?.currentPlayTime = 1200
        val decor = activity.window.decorView
        // The size is the window's, which the qualifiers set to 400 by 800 dp; at mdpi that is 400
        // by 800 pixels. createBitmap throws on a zero width or height, so this needs setup() to
        // have laid the window out.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // This is a relative path, so it resolves against the working directory of the test run.
        val out = File("target/screens/main.png")
        out.parentFile.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect; use closes the stream even when
        // compress throws.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // isShown is false when the view or any of its ancestors is not visible, or when the view
        // is not attached to a window.
        fun shown(id: Int) = if (activity.findViewById<View>(id).isShown) "visible" else "hidden"
        val marquee = activity.findViewById<TextView>(R.id.tv_marquee_text)
        println("window        ${decor.width}x${decor.height}, screenshot at ${out.absolutePath}")
        println("marquee text  \"${marquee.text}\" at x=${marquee.translationX} (scrolling)")
        println("background    image ${shown(R.id.iv_bg_pic)}, video ${shown(R.id.vv_bg_video)}")
        println("bottom panel  ${shown(R.id.ll_bottom_panel)} (input \"${activity.findViewById<EditText>(R.id.et_marquee_text).text}\")")
        println("menu button   ${shown(R.id.iv_menu)}, settings button ${shown(R.id.iv_setting)}")
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        // Only the left drawer is asked about.
        println("drawer menu   ${if (drawer.isDrawerOpen(android.view.Gravity.LEFT)) "open" else "closed"}")
        LocalServer.stop()
    }
}
