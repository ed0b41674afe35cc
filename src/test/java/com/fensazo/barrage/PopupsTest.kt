/*
 * Drives the app's popups and dialogs under Robolectric against the local test server that the
 * class-level setup starts once, and resets SDK state after each test. Each test builds
 * MainActivity or VipCenterActivity, clicks views by id or by their shown text, drains the main
 * looper after every click so posted work runs, then checks popup contents, toasts, preferences,
 * clipboard and started activities. Steps that go through the server wait with
 * TestSupport.idleUntil instead of a single idle pass. Tests that change login state, the stored
 * marquee text or the payment test switch put them back in finally blocks, so the next test starts
 * logged out.
 */
package com.fensazo.barrage

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.androworld.photoeditor.net.login
import com.androworld.photoeditor.net.register
import com.fensazo.barrage.adapter.BoardPopupAdapter
import com.fensazo.barrage.adapter.BoardVipPopupAdapter
import com.fensazo.barrage.bean.MessageZF
import com.fensazo.barrage.feed.FeedbackListActivity
import com.fensazo.barrage.utils.GetData
import com.fensazo.barrage.widget.BoardAlbumSelectPopupWindow
import com.fensazo.barrage.widget.BoardEditDialog
import com.fensazo.barrage.widget.BoardEditPopupWindow
import com.fensazo.barrage.widget.BoardMorePopupWindow
import com.fensazo.barrage.widget.BoardPayPopupWindow
import com.fensazo.barrage.widget.BoardPopupWindow
import com.fensazo.barrage.widget.BoardVipPopupWindow
import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean
import com.gtdev5.geetolsdk.mylibrary.util.AppDataManager
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.telnodor.core.FirstDialog
import com.telnodor.core.ui.LoginActivity
import com.telnodor.core.ui.OpenVipDialog
import com.telnodor.core.ui.VipCenterActivity
import com.telnodor.core.ui.WebViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

/** Jobs 9, 10, 13, 14 and 16: the template, more, VIP and pay popups, the VIP centre and the library dialogs. */
@RunWith(RobolectricTestRunner::class)
class PopupsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun serve() { TestSupport.serve() }
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After fun tearDown() = TestSupport.resetSdk()

    /**
     * Runs every task queued on the main looper up to now; clicks that post work need this before
     * their effects can be asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun main(): MainActivity {
        // Written before the activity is built, so its start-up code already reads the logged-out
        // state.
        prefs().putBoolean("islogin", false) // logged out, as after a fresh install
        // setup() takes the activity through create, start and resume; the idle afterwards lets
        // work it posted during start-up finish.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }
    /**
     * The most recently shown PopupWindow in the application, as tracked by Robolectric's shadow;
     * the casts at the call sites fail if a different popup came last.
     */
    private fun popup(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
    /**
     * Null until some toast has been shown; the safe call keeps it null instead of throwing.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    /**
     * Each call takes the next intent off the activity's started queue, so two calls in a row
     * return two different starts, and null when none is left.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity
    /**
     * Throws if no activity was started or the intent names no component.
     */
    private fun opened(a: Activity) = started(a).component!!.className
    private fun prefs() = PrefsHelper.getInstance()
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun marquee(a: Activity) = a.findViewById<TextView>(R.id.tv_marquee_text).text.toString()

    /** Clicks the shown view whose text is [text], through its nearest clickable ancestor. */
    private fun View.tap(text: String) {
        // findViewsWithText matches any view whose text contains the string, ignoring case, so the
        // exact-text filter below picks the intended label; first throws if none matches.
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var v = found.first { (it as TextView).text.toString() == text }
        // Climbs from the label to the nearest ancestor with a click listener, because rows often
        // put the listener on their container rather than on the text.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle()
    }

    /**
     * Same as the text version, but by id and without climbing to a parent.
     */
    private fun View.tap(id: Int) { findViewById<View>(id).performClick(); idle() }

    /**
     * Works on the most recently shown edit dialog: a null text keeps whatever the dialog was
     * prefilled with, then confirm is pressed and the dialog is returned so the caller can check
     * whether it stayed open.
     */
    private fun editDialog(text: String?): BoardEditDialog {
        val d = ShadowDialog.getLatestDialog() as BoardEditDialog
        if (text != null) d.findViewById<EditText>(R.id.et).setText(text)
        d.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        return d
    }

    @Test
    fun templatesPopup_selectAddEditDeleteSend_andListIsStored() {
        val text = prefs().getStringWithDefault("marquee_text", null) // sending stores the text: put it back
        // The second built-in template, so the popup should open with index 1 marked.
        prefs().putString("marquee_text", "奥利给")
        // Restored in finally, so a failing assertion still puts the original text back.
        try { templates(main()) } finally { prefs().putString("marquee_text", text) }
    }

    private fun templates(a: MainActivity) {
        // Each call taps the template item again and reads back the newest popup, so a reopened
        // popup gets a fresh adapter.
        fun open(): BoardPopupWindow {
            a.binding.includedBinding.templateItem.performClick(); idle()
            return popup() as BoardPopupWindow
        }
        var pop = open()
        var rv = pop.contentView.findViewById<RecyclerView>(R.id.rl_marquee_word)
        var ad = rv.adapter as BoardPopupAdapter
        assertEquals(listOf("手机跑马灯", "奥利给", "春风十里，不如你", "飞机飞过天空"), ad.data)
        assertEquals(1, ad.position) // the marquee's text is marked
        // Tapping a row records its text in position_str; the asserted index stays in position.
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick(); idle()
        assertEquals("春风十里，不如你", ad.position_str)

        // A new template is inserted at index 0 and becomes the selected one, as the next three
        // checks show.
        pop.contentView.tap(R.id.tv_marquee_add)
        assertTrue(editDialog("").isShowing) // empty text refused, dialog stays
        assertEquals("内容不能为空", toast())
        editDialog("新模板")
        assertEquals("新模板", ad.data[0])
        assertEquals(0, ad.position)
        // Edit opens the dialog prefilled with the selected template's text.
        pop.contentView.tap(R.id.tv_edit)
        assertEquals("新模板", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et).text.toString())
        editDialog("改过的模板")
        pop.contentView.tap(R.id.tv_send) // send after edit sends the edited text
        // A successful send closes the popup and writes the text into the marquee view.
        assertFalse(pop.isShowing)
        assertEquals("改过的模板", marquee(a))

        pop = open() // the stored list survives reopening, the sent text is marked
        rv = pop.contentView.findViewById(R.id.rl_marquee_word)
        ad = rv.adapter as BoardPopupAdapter
        assertEquals(listOf("改过的模板", "手机跑马灯", "奥利给", "春风十里，不如你", "飞机飞过天空"), ad.data)
        assertEquals(0, ad.position)
        // Deleting the selected row also rewrites the stored list under board_typelis.
        pop.contentView.tap(R.id.tv_marquee_delete)
        assertFalse(prefs().getString("board_typelis").contains("改过的模板"))
        pop.contentView.tap(R.id.tv_send) // nothing selected after a delete: send is refused
        assertEquals("请选择模板", toast())
        assertTrue(pop.isShowing)
        pop.contentView.tap(R.id.tv_marquee_add)
        editDialog("再加一个")
        pop.contentView.tap(R.id.tv_send) // send after add sends the added text
        assertEquals("再加一个", marquee(a))
        // Calling the application's onCreate again stands for a restart; the stored list must
        // still hold the template added last.
        RuntimeEnvironment.getApplication().onCreate() // a restart keeps the stored templates
        assertTrue(prefs().getString("board_typelis").contains("再加一个"))
    }

    @Test
    fun morePopup_loginStateServiceNumberPagesRecordAndCancelAccount() {
        val a = main()
        // The service number arrives with the app data fetched at start-up, so the subtitle is
        // polled until it shows.
        TestSupport.idleUntil("app data at start") { a.binding.includedBinding.subtitleText.text.toString() == "客服:800800800" }
        a.findViewById<View>(R.id.tv_marquee_more).performClick(); idle()
        // The click above sets pop_board_more; !! fails if the popup was not created.
        val v = a.pop_board_more!!.contentView
        assertEquals("注册/登录", text(v, R.id.tv_phonenum))
        assertEquals(View.GONE, v.findViewById<View>(R.id.ll_cancel_account).visibility)
        // performClick still runs the listener of the GONE row, which answers a logged-out user
        // with a toast.
        v.tap(R.id.ll_cancel_account)
        assertEquals("请登录", toast())
        assertEquals("QQ客服:800800800", text(v, R.id.tv_qqname))
        v.tap(R.id.tv_qqname)
        // The copied text is the bare number, without the label shown in the row.
        assertEquals("800800800", a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制", toast())
        // An empty UpdateBean clears the number, so the wait below only passes once the update
        // check has fetched app data again.
        AppDataManager.getInstance().setUpdateBean(UpdateBean())
        v.tap("检查更新")
        TestSupport.idleUntil("app data") { AppDataManager.getInstance().updateBean.contract.num == "800800800" }
        v.tap("意见反馈")
        assertEquals(FeedbackListActivity::class.java.name, opened(a))
        // Both legal pages open WebViewActivity with a url ending in the page's html name and the
        // row's own label as title.
        for ((row, page) in listOf("隐私政策" to "privacy_policy", "用户协议" to "user_agreement")) {
            v.tap(row)
            val i = started(a)
            assertEquals(WebViewActivity::class.java.name, i.component!!.className)
            assertTrue(i.getStringExtra("url")!!.endsWith("$page.html"))
            assertEquals(row, i.getStringExtra("title"))
        }

        v.tap("注册/登录")
        // The login screen is started for a result; the recorded request code is what
        // receiveResult uses to route the answer back.
        val login = shadowOf(a).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        prefs().putBoolean("islogin", true) // as a login does; its result updates the open popup
        prefs().putString("phone_number", "13800000000")
        try {
            // Delivers RESULT_OK to the activity's onActivityResult, which must refresh the popup
            // that is already open.
            shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, Intent())
            assertEquals("(13800000000)", text(v, R.id.tv_phonenum))
            assertEquals(View.VISIBLE, v.findViewById<View>(R.id.ll_cancel_account).visibility)
            v.tap("(13800000000)")
            assertEquals("已登录", toast())
            v.tap(R.id.ll_share_video) // record: the confirm dialog, popup closed
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertFalse(a.pop_board_more!!.isShowing)
        } finally {
            prefs().putBoolean("islogin", false)
            prefs().putString("phone_number", null)
        }
        // Reopened after logout state was restored, the popup closes from its cancel row.
        a.findViewById<View>(R.id.tv_marquee_more).performClick(); idle()
        a.pop_board_more!!.contentView.tap("取消")
        assertFalse(a.pop_board_more!!.isShowing)
    }

    @Test
    fun morePopup_cancelAccountWithTheIssuedCode() {
        val a = main()
        val user = "cancel@example.com"
        var said: String? = null
        // register and login are asynchronous; their callbacks only store the server's message,
        // and the waits below poll it.
        register(a, user, "123456") { said = it.msg }
        TestSupport.idleUntil("registered") { said == "注册成功" }
        prefs().putBoolean("islogin", true) // logged in as that account
        prefs().putString("phone_number", user)
        a.findViewById<View>(R.id.tv_marquee_more).performClick(); idle()
        val more = a.pop_board_more!!.contentView
        // Re-read on every call because each step of the cancel flow may show a new dialog.
        fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView
        /** Sends the code, reads it from the server's console as the SMS would bring it. */
        fun sendCode(): String {
            // The server prints the issued code to this process's System.out; output is captured
            // while sending and restored in finally, so a failure does not swallow later output.
            val out = System.out
            val console = ByteArrayOutputStream()
            System.setOut(PrintStream(console, true, "UTF-8"))
            try {
                dialog().tap(R.id.tv_send_code)
                TestSupport.idleUntil("code sent") { toast() == "验证码发送成功" }
            } finally { System.setOut(out) }
            val send = dialog().findViewById<TextView>(R.id.tv_send_code)
            assertFalse(send.isEnabled) // counts down
            // Two seconds of looper time: the countdown should now read 57s or 58s, allowing one
            // tick of slack.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertTrue(send.text.toString(), send.text.matches(Regex("5[78]s")))
            // Takes the first six-digit code after the marker; !! fails if nothing was printed.
            return Regex("验证码 (\\d{6})").find(console.toString("UTF-8"))!!.groupValues[1]
        }
        fun enter(code: String) { dialog().findViewById<EditText>(R.id.et_code).setText(code); dialog().tap(R.id.tv_next) }

        more.tap("注销账号")
        dialog().tap(R.id.tv_next) // warning → verify code
        enter("")
        assertEquals("请输入验证码", toast())
        sendCode()
        enter("0000000") // a wrong code: refused on confirm, the account stays
        // Kept, because tapping cancel below closes this dialog.
        val confirm = dialog()
        confirm.tap(R.id.tv_next)
        TestSupport.idleUntil("refused") { toast() == "验证码错误" }
        confirm.tap(R.id.tv_cancel)
        // A successful login proves the refused code left the account in place.
        login(a, user, "123456") { said = it.msg }
        TestSupport.idleUntil("still there") { said == "登录成功" }

        more.tap("注销账号")
        dialog().tap(R.id.tv_next)
        enter(sendCode())
        dialog().tap(R.id.tv_next) // 确认注销
        TestSupport.idleUntil("cancelled") { toast() == "注销账号成功" }
        // After cancellation both the main title and the open popup fall back to their logged-out
        // labels.
        assertEquals("点击登录", a.binding.includedBinding.titleText.text.toString())
        assertEquals("注册/登录", text(more, R.id.tv_phonenum))
        login(a, user, "123456") { said = it.msg }
        // The server no longer knows the account.
        TestSupport.idleUntil("gone") { said == "账号不存在，请先注册" }
    }

    @Test
    fun vipCentre_threePlansSelectionSetsPrice_openIsNotYetOpen() {
        // Built directly, without MainActivity or the logged-out preference.
        val a = Robolectric.buildActivity(VipCenterActivity::class.java).setup().get()
        idle()
        val money = a.findViewById<TextView>(R.id.tv_money)
        val rv = a.findViewById<RecyclerView>(R.id.grid_cashing)
        assertEquals(3, rv.adapter!!.itemCount)
        // Three plans, the first preselected with its price shown; tapping a plan's img_bg
        // replaces the price.
        assertEquals("￥58", money.text.toString())
        rv.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.img_bg).performClick(); idle()
        assertEquals("￥18", money.text.toString())
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.img_bg).performClick(); idle()
        assertEquals("￥38", money.text.toString())
        // The open button only shows a toast and starts nothing.
        a.findViewById<View>(R.id.cl_open).performClick(); idle()
        assertEquals("功能暂未开放！", toast())
        // The back image finishes the activity.
        a.findViewById<View>(R.id.img_bk).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun vipAndPayPopups_goodsFromAppData_payStaysUnpaid() {
        val a = main()
        val anchor = a.findViewById<View>(R.id.tv_marquee_text)
        // App data without goods: the popup opens with an empty list.
        AppDataManager.getInstance().setUpdateBean(Gson().fromJson("{\"gds\":null}", UpdateBean::class.java))
        // With gds null the popup builds but selects no goods.
        assertNull(BoardVipPopupWindow(a, object : BoardVipPopupWindow.EventListener() { override fun onDismiss() {} }, anchor).selectgod)
        // Tapping update fetches app data again; the wait polls until the three goods are stored.
        a.binding.includedBinding.updateItem.performClick()
        TestSupport.idleUntil("goods") { AppDataManager.getInstance().updateBean.gds?.size == 3 }
        val vip = BoardVipPopupWindow(a, object : BoardVipPopupWindow.EventListener() { override fun onDismiss() {} }, anchor)
        // Stored on the activity so any activity code that reaches for pop_board_vip finds this
        // instance.
        a.pop_board_vip = vip
        vip.showAtLocation(anchor, Gravity.BOTTOM, 0, 0); idle()
        val v = vip.contentView
        val ad = v.findViewById<RecyclerView>(R.id.rl_vip).adapter as BoardVipPopupAdapter
        assertEquals(listOf(58f, 38f, 18f), ad.data.map { it.price }) // dearest first, preselected
        // The preselected goods carries gid 1.
        assertEquals(1, vip.selectgod!!.gid)
        assertEquals("未开通VIP", text(v, R.id.tv_uservipend))
        // Still logged out here, so paying toasts and opens LoginActivity.
        v.tap(R.id.tv_pay) // the server's switch asks for a login first
        assertEquals("您还未登录，请先登录后在充值", toast())
        assertEquals(LoginActivity::class.java.name, opened(a))

        val results = Results()
        // Collects every MessageZF posted on the default bus; unregistered in finally so the
        // subscriber does not outlive the test.
        EventBus.getDefault().register(results)
        prefs().putBoolean("islogin", true)
        try {
            v.tap(R.id.tv_pay)
            // With login set, the server answers and the result is UNPAID.
            TestSupport.idleUntil("pay answer") { toast() == "支付未完成" }
            assertEquals(listOf(GetData.UNPAID), results.got)
            assertEquals("未开通VIP", text(v, R.id.tv_uservipend))
            // Calling choosePay directly opens the pay popup for the selected goods and closes the
            // VIP popup.
            vip.choosePay(vip.selectgod!!)
            idle()
            val pay = popup() as BoardPayPopupWindow
            assertFalse(vip.isShowing)
            assertEquals(1, pay.c_gid)
            // The WeChat Pay row only toasts; the Alipay row goes to the server and closes the
            // popup when the answer comes.
            pay.contentView.tap("微信支付")
            assertEquals("待开通", toast())
            pay.contentView.tap("支付宝支付")
            TestSupport.idleUntil("pay answer") { !pay.isShowing }
            assertEquals("支付未完成", toast())
            assertEquals(listOf(GetData.UNPAID, GetData.UNPAID), results.got)
            PayTask.setTestResultStatus("9000") // only the stand-in's test switch pays
            // A second pay popup built directly for gid 2, with the test switch set above, ends in
            // PAID.
            val paid = BoardPayPopupWindow(a, 2)
            paid.showAtLocation(anchor, Gravity.BOTTOM, 0, 0); idle()
            paid.contentView.tap("支付宝支付")
            TestSupport.idleUntil("paid answer") { !paid.isShowing }
            assertEquals("支付成功", toast())
            assertEquals(GetData.PAID, results.got.last())
        } finally {
            EventBus.getDefault().unregister(results)
            PayTask.setTestResultStatus(null)
            prefs().putBoolean("islogin", false)
        }
    }

    /** The payment results GetData posts. */
    class Results {
        val got = ArrayList<Int>()
        @Subscribe fun on(m: MessageZF) { got.add(m.result) }
    }

    @Test
    fun libraryDialogs_editDialogOpenVipFirstDialogEditAndAlbumPopups() {
        val a = main()
        val got = ArrayList<String>()
        // Title, confirm listener, and an empty starting text.
        val edit = BoardEditDialog(a, "新增", object : BoardEditDialog.MyConfirmListener {
            override fun CallBack(tex: String) { got.add(tex) }
        }, "")
        edit.show(); idle()
        // Not cancelable, so it only closes through its own buttons.
        assertFalse(shadowOf(edit).isCancelable)
        // Confirming passes the typed text to the listener once and closes the dialog.
        editDialog("一行字")
        assertFalse(edit.isShowing)
        assertEquals(listOf("一行字"), got)

        val open = OpenVipDialog()
        open.show(a.supportFragmentManager); idle()
        open.show(a.supportFragmentManager); idle() // a second show adds nothing
        assertEquals(1, a.supportFragmentManager.fragments.count { it is OpenVipDialog })
        // Opening the VIP centre starts VipCenterActivity and removes the dialog from the fragment
        // manager.
        open.binding.btnOpenVip.performClick(); idle()
        assertEquals(VipCenterActivity::class.java.name, opened(a))
        assertFalse(open.isAdded)

        val first = FirstDialog(a)
        first.show(); idle()
        // The description is a Spanned whose clickable spans are sorted by start, so index 0 is
        // the link that appears first.
        val text = first.findViewById<TextView>(R.id.tv_description).text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        for ((i, title) in listOf("隐私政策", "用户协议").withIndex()) {
            assertEquals("《$title》", text.substring(text.getSpanStart(links[i]), text.getSpanEnd(links[i])))
            // Each link starts WebViewActivity with the matching title.
            links[i].onClick(first.findViewById(R.id.tv_description))
            val intent = started(a)
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            assertEquals(title, intent.getStringExtra("title"))
        }
        // The agree listener is set after show; clicking ok calls it.
        first.setAgressListener { got.add("同意") }
        first.findViewById<View>(R.id.dialog_ok).performClick()
        assertEquals(listOf("一行字", "同意"), got)
        // Cancel finishes the hosting activity.
        first.findViewById<View>(R.id.dialog_cancel).performClick()
        assertTrue(a.isFinishing)

        val calls = ArrayList<String>()
        val ep = BoardEditPopupWindow(a, object : BoardEditPopupWindow.EventListener() {
            override fun clickEdit() { calls.add("edit") }
            override fun clickDelete() { calls.add("delete") }
            override fun clickSend() { calls.add("send") }
            override fun clickCancel() { calls.add("cancel") }
        })
        // Shown on the decor view; each tap by label should reach exactly one listener method.
        ep.showAtLocation(a.window.decorView, Gravity.BOTTOM, 0, 0); idle()
        for (t in listOf("发送", "编辑", "删除", "取消")) ep.contentView.tap(t)
        assertEquals(listOf("send", "edit", "delete", "cancel"), calls)

        calls.clear()
        // Cleared list, so only the album popup's calls are checked.
        val album = BoardAlbumSelectPopupWindow(a, object : BoardAlbumSelectPopupWindow.EventListener() {
            override fun clickImg() { calls.add("img") }
            override fun clickVideo() { calls.add("video") }
        })
        album.showAtLocation(a.window.decorView, Gravity.BOTTOM, 0, 0); idle()
        album.contentView.tap("视频")
        album.contentView.tap("图片")
        album.contentView.tap(R.id.tv_cancel) // cancel only closes
        assertEquals(listOf("video", "img"), calls)
        assertFalse(album.isShowing)
    }
}
