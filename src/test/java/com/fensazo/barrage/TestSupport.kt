package com.fensazo.barrage

import android.os.Looper
import localserver.LocalServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What the tests share: the local server behind the app's one setting, and waiting on the main looper. */
object TestSupport {
    /** Starts the local server and points the app at it; call before the application is created (@BeforeClass). */
    fun serve(): String {
        val url = LocalServer.start()
        System.setProperty("barrage.server", url)
        return url
    }

    /** Runs the main looper until [done] holds: the HTTP client and Glide answer from their own threads. */
    fun idleUntil(what: String, timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
