/*
 * Drives the register and login screens under Robolectric against the local server, reading each
 * outcome from the newest toast or from the activity finishing. The server is started once for the
 * whole class. Every test ends by clearing the SDK's statics, so each test's application sets the
 * SDK up again. submit is the one path every form goes through: it fills the fields, clears old
 * toasts, clicks, and polls the main looper, because answers arrive from the HTTP client's
 * threads. A successful login shows no answer of its own, so it is checked through the result code
 * and the saved preferences.
 */
package com.fensazo.barrage

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.telnodor.core.R
import com.telnodor.core.ui.LoginActivity
import com.telnodor.core.ui.RegisterActivity
import com.telnodor.core.ui.WebViewActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 12: register and login against the sign-in stand-in, the agreement and policy pages, and the refusals. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestSupport.serve() }
    }

    @After fun tearDown() = TestSupport.resetSdk()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Null until some toast has been shown since the last ShadowToast.reset.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    private fun Activity.fill(vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }

    /** Fills the form, taps [button] and waits for a toast (a refusal or the service's answer). */
    private fun Activity.submit(button: Int, vararg fields: Pair<Int, String>): String? {
        fill(*fields)
        // Without this reset, a toast from the previous submit would satisfy the wait at once and
        // be returned as this form's answer.
        ShadowToast.reset()
        findViewById<View>(button).performClick()
        // isFinishing ends the wait for a success that closes the screen without a toast; after
        // the default 10 s the wait fails the test.
        TestSupport.idleUntil("a toast") { toast() != null || isFinishing }
        // Null when the screen finished without showing any toast.
        return toast()
    }

    /**
     * p2 goes into the confirmation field; it defaults to p1, so only the mismatch and empty cases
     * pass it.
     */
    private fun Activity.register(name: String, p1: String, p2: String = p1) =
        submit(R.id.tv_ok, R.id.et_name to name, R.id.et_passworld to p1, R.id.et_passworld2 to p2)

    private fun Activity.login(name: String, password: String) =
        submit(R.id.tv_login, R.id.et_name to name, R.id.et_passworld to password)

    private fun register() = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    /**
     * Ticks the agreement box; login refuses with a toast while the box is unticked.
     */
    private fun LoginActivity.agree() = findViewById<CheckBox>(R.id.checkbox).setChecked(true)

    @Test
    fun registerThenLoginSavesTheLoginAndLinksOpenThePages() {
        val r = register()
        assertEquals("注册成功!", r.register("amy@example.com", "secret1"))
        // Registration closes the screen once its success toast is shown.
        assertTrue(r.isFinishing)

        val a = login()
        val shadow = shadowOf(a)
        a.findViewById<View>(R.id.tv_register).performClick()
        // nextStartedActivity hands out the started intents in order, so each click is checked
        // against the intent it started.
        assertEquals(RegisterActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        for ((link, title) in listOf(R.id.tv_yhxy to "用户协议", R.id.tv_yszc to "隐私政策")) {
            a.findViewById<View>(link).performClick()
            val page = shadow.nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertEquals(title, page.getStringExtra("title"))
            // Only the scheme prefix is checked, which both http and https addresses pass.
            assertTrue(page.getStringExtra("url")!!.startsWith("http"))
        }
        a.agree()
        // The returned toast is not used here: success shows as the screen finishing with
        // RESULT_OK.
        a.login("amy@example.com", "secret1")
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertTrue(PrefsHelper.getInstance().getBoolean("islogin"))
        assertEquals("amy@example.com", PrefsHelper.getInstance().getString("phone_number"))
    }

    @Test
    fun refusals() {
        val r = register()
        // An empty confirmation is refused as an empty field, ahead of the address and length
        // checks.
        assertEquals("用户名,密码不能为空！", r.register("bob@example.com", "secret1", ""))
        assertEquals("用户名必须为合法的电子邮件地址！", r.register("bob@example", "secret1"))
        // This is seven characters with its spaces, yet it is refused as short, so the length is
        // counted after trimming: "abc12" has 5, under the minimum of 6.
        assertEquals("密码最小为6位！", r.register("bob@example.com", " abc12 "))
        assertEquals("两次密码输入不一致！", r.register("bob@example.com", "secret1", "secret2"))
        // Refusals made on the device leave the screen open, so the same activity is used again
        // below.
        assertFalse(r.isFinishing)
        assertEquals("注册成功!", r.register("bob@example.com", "secret1"))
        // The service refuses an address already taken; the screen stays with its fields.
        val again = register()
        assertEquals("该账号已被注册", again.register("bob@example.com", "other22"))
        assertFalse(again.isFinishing)

        val a = login()
        // The empty-field check comes before the agreement check, so this gives the empty-field
        // refusal while the box is still unticked.
        assertEquals("用户名,密码不能为空！", a.login("bob@example.com", ""))
        // The agreement is checked before anything is sent.
        assertEquals("请阅读并同意隐私条款！", a.login("bob@example.com", "secret1"))
        a.agree()
        // With the box ticked the request reaches the server, and its wrong-password and
        // unknown-account answers come back as toasts.
        assertEquals("密码错误", a.login("bob@example.com", "wrong12"))
        assertEquals("账号不存在，请先注册", a.login("nobody@example.com", "secret1"))
        assertFalse(a.isFinishing)
        // No failed attempt sets the login flag.
        assertFalse(PrefsHelper.getInstance().getBoolean("islogin"))

        // No service: the client's failure path, shown as a toast; the screen stays.
        LocalServer.stop()
        try {
            assertEquals("网络连接失败，请检查网络", a.login("bob@example.com", "secret1"))
            assertFalse(a.isFinishing)
        } finally {
            // This runs even when an assertion above fails, so tests run after this one find a
            // server again.
            TestSupport.serve()
        }
    }
}
