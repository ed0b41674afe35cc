/*
 * Holds the three helpers the Robolectric tests share. One starts the local server and publishes
 * its URL in the barrage.server system property. One clears the SDK's static fields by reflection.
 * One polls the main looper until a condition holds or a deadline passes.
 */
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
        // System properties last for the whole JVM, so every later application in the run reads
        // this URL until serve sets another.
        System.setProperty("barrage.server", url)
        return url
    }

    /**
     * The SDK keeps the first application's context, preferences and app data in statics, which outlive a
     * Robolectric test: call from @After so that the next test's application starts the SDK afresh.
     */
    fun resetSdk() {
        for ((cls, field) in listOf(
            "com.gtdev5.geetolsdk.core.init.GeetolSdk" to "appContext",
            "com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper" to "instance",
            "com.gtdev5.geetolsdk.mylibrary.util.AppDataManager" to "instance",
            "com.gtdev5.geetolsdk.mylibrary.util.ToastUtils" to "context",
            "com.gtdev5.geetolsdk.mylibrary.util.ResourceUtils" to "appContext",
            "com.gtdev5.geetolsdk.mylibrary.util.RequestParams" to "appContext",
        )) {
            // The fields are static, so the receiver is null; a class or field that cannot be
            // found throws, which fails the teardown.
            Class.forName(cls).getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Runs the main looper until [done] holds: the HTTP client and Glide answer from their own threads. */
    fun idleUntil(what: String, timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idling first runs whatever worker threads have posted since the last pass, so done()
            // can see it. The deadline is checked only after done(), so a condition met on the
            // last pass still counts.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Gives other threads 20 ms to deliver before the next pass; with the 10000 ms default
            // that is at most about 500 passes.
            Thread.sleep(20)
        }
    }
}
