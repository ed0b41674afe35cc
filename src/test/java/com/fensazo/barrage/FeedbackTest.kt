/*
 * Drives the feedback screens under Robolectric against a local HTTP server. The app reads its
 * base URL from the common_url preference, which each test points at a fresh server. Tests open
 * activities, tap views, idle the main looper and wait with TestSupport.idleUntil for network
 * answers. Helpers seed entries through FeedApi, store files in the server's object store and
 * answer the image picker with a small PNG. After each test the SDK state and the upload helper's
 * singleton are reset, because both would otherwise keep the previous server's port.
 */
package com.fensazo.barrage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.InetAddresses
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fensazo.barrage.feed.AliOssBatchPicUtils
import com.fensazo.barrage.feed.FeedApi
import com.fensazo.barrage.feed.FeedListAdapter
import com.fensazo.barrage.feed.FeedbackListActivity
import com.fensazo.barrage.feed.ImageChooseAdapter
import com.fensazo.barrage.feed.ImagesVIewActivity
import com.fensazo.barrage.feed.ReplyBeanAdapter
import com.fensazo.barrage.feed.SuAddActivity
import com.fensazo.barrage.feed.SuDetailsActivity
import com.fensazo.barrage.feed.SuRebackActivity
import com.gtdev5.geetolsdk.core.callback.BaseCallback
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils
import com.scpmd.app.android.R
import localserver.LocalServer
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** As on a device, only IP literals are numeric addresses (Robolectric's platform code resolves names). */
@Implements(InetAddresses::class)
class DeviceInetAddresses {
    companion object {
        @Implementation @JvmStatic
        fun isNumericAddress(address: String) = address.matches(Regex("[0-9.]+|\\[?[0-9a-fA-F:.]*:[0-9a-fA-F:.]*]?"))
    }
}

/** Job 15: the feedback list, add, details with the image viewer, reply and end service, against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceInetAddresses::class])
class FeedbackTest {
    companion object {
        /**
         * Starts the server once for the class; serve returns the base URL the app should call.
         */
        @BeforeClass @JvmStatic fun server() { TestSupport.serve() }
    }

    /** Each test starts on an empty server; the app (already created) is pointed at its new port. */
    @Before fun emptyServer() {
        // Stopping first makes the following serve call start a new server rather than return the
        // running one.
        LocalServer.stop()
        PrefsHelper.getInstance().putString("common_url", TestSupport.serve())
    }

    @After fun tearDown() {
        TestSupport.resetSdk()
        // The upload helper keeps its first OSS client, which names the port of that test's server.
        AliOssBatchPicUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs every due main-looper task; clicks, results and callbacks post work that only happens
     * here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    private fun click(v: View) { v.performClick(); idle() }
    /**
     * setup runs create, start and resume, and the idle afterwards lets posted start-up work run
     * before the test reads views.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    private fun Activity.rv(id: Int) = findViewById<RecyclerView>(id)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Rows only exist after measure and layout, so a fixed 1080x1920 pass makes the adapter bind
     * them. The !! fails the test when row i is not laid out.
     */
    private fun RecyclerView.item(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }
    private fun Activity.started() = shadowOf(this).nextStartedActivity

    /**
     * The adapter's data list is the source of truth for what the list holds, independent of which
     * rows are drawn.
     */
    private fun feeds(a: FeedbackListActivity) = (a.rv(R.id.recyclerView).adapter as FeedListAdapter).data

    /** The list screen, once its page and the OSS config it fetches for uploads have arrived. */
    private fun list(): FeedbackListActivity = open(FeedbackListActivity::class.java).also { a ->
        TestSupport.idleUntil("the list") { !a.visible(R.id.progressBar) && SdkUtils.getAliOssBean() != null }
    }

    /** A drag on the pull-to-refresh layout: down refreshes, up (at the end of the list) loads more. */
    private fun pull(a: FeedbackListActivity, down: Boolean) {
        val v = a.findViewById<View>(R.id.pullToRefresh)
        val t = SystemClock.uptimeMillis()
        // Action codes 0, 2 and 1 are down, move and up at x 100. A down drag goes from y 50
        // through 250 to 450; an up drag goes from 450 through 250 to 50.
        for ((action, y) in listOf(0 to 0f, 2 to 200f, 2 to 400f, 1 to 400f)) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, if (down) 50 + y else 450 - y, 0))
        }
        assertTrue("the drag starts a load", a.visible(R.id.progressBar))
        TestSupport.idleUntil("the page") { !a.visible(R.id.progressBar) }
    }

    private fun seed(title: String, imgs: String = "") {
        var done = false
        // The content is the title with a fixed prefix, which the details test checks, and imgs is
        // a comma-joined URL list or empty.
        FeedApi.submitFeed(title, "内容$title", "程序BUG", imgs, object : BaseCallback<ResultBean>() {
            override fun onRequestBefore() {}
            // Only a success with isIssucc true ends the wait; onError and onFailure leave done
            // false.
            override fun onSuccess(response: Response, t: ResultBean) { done = t.isIssucc }
            override fun onError(response: Response, i: Int, e: Exception) {}
            override fun onFailure(request: Request, e: Exception) {}
        })
        TestSupport.idleUntil("the feedback") { done }
    }

    /** Stores [body] in the server's object store; returns its URL. */
    private fun put(key: String, body: ByteArray): String {
        // The object store shares the API's host and port: the /app/ segment is replaced by the
        // key, so img/a.png ends up at the server root plus img/a.png.
        val url = LocalServer.url().replace("/app/", "/$key")
        (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"; doOutput = true
            outputStream.use { it.write(body) }
            // Anything but 200 fails the test here, before a seed refers to the URL.
            assertEquals(200, responseCode)
        }
        return url
    }

    /**
     * Created once per test instance as an 8x8 bitmap compressed to PNG in a temporary file; its
     * bytes later prove the stored copy is identical.
     */
    private val png by lazy {
        val f = File.createTempFile("pick", ".png").apply { deleteOnExit() }
        f.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        f
    }

    /** Taps the image list's add tile and answers the picker with the PNG. */
    private fun pickImage(a: Activity) {
        val rc = a.rv(R.id.rc_imag)
        // The add tile is always the adapter's last item, so its index is itemCount - 1.
        click(rc.item(rc.adapter!!.itemCount - 1).findViewById(R.id.iv))
        val picker = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // The file URI is delivered as the picker's answer, and the idle lets the adapter add the
        // image.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        idle()
    }

    /** The details screen opened by tapping the list's first entry. */
    private fun details(a: FeedbackListActivity): SuDetailsActivity {
        click(a.rv(R.id.recyclerView).item(0))
        val intent = shadowOf(a).nextStartedActivityForResult.intent
        // The row passes the entry id as the int extra data; if the extra were missing, the -1
        // default would fail this check.
        assertEquals(feeds(a)[0].id, intent.getIntExtra("data", -1))
        return open(SuDetailsActivity::class.java, intent).also { d ->
            TestSupport.idleUntil("the details") { d.text(R.id.tv_title2).isNotEmpty() }
        }
    }

    @Test
    fun listLoadsRefreshesAndShowsEmpty() {
        val a = list()
        // An empty first page shows the empty view.
        assertTrue(a.visible(R.id.ll_empty))
        assertTrue(feeds(a).isEmpty())
        seed("第一条")
        // An entry seeded after the list loaded only appears after a pull-down refresh.
        pull(a, down = true)
        assertFalse(a.visible(R.id.ll_empty))
        assertEquals(listOf("第一条"), feeds(a).map { it.title })
        assertEquals("待回复", a.rv(R.id.recyclerView).item(0).findViewById<TextView>(R.id.tv_state).text)
    }

    @Test
    fun pagingLoadsMoreUntilNoMoreAndRefreshStartsOver() {
        // Titles 0 to 20 are seeded; the server answers newest first, 20 per page, so page one
        // holds 20 down to 1.
        repeat(21) { seed("第$it") }
        val a = list()
        assertEquals(20, feeds(a).size)
        assertEquals("第20", feeds(a)[0].title)
        val rv = a.rv(R.id.recyclerView)
        // Load-more only starts at the end of the list, so the last row is scrolled to and laid
        // out before each upward drag.
        rv.scrollToPosition(19)
        rv.item(19)
        // A failed load-more (an error status) asks for the same page next time.
        val base = PrefsHelper.getInstance().getString("common_url")
        PrefsHelper.getInstance().putString("common_url", base.replace("/app/", "/bad/"))
        pull(a, down = false)
        assertEquals(20, feeds(a).size)
        PrefsHelper.getInstance().putString("common_url", base)
        // Row 19 is laid out again so the next drag is at the list's end once more.
        rv.item(19)
        pull(a, down = false)
        // The retry fetches page two, adding the one remaining entry: 20 down to 0, 21 rows.
        assertEquals((20 downTo 0).map { "第$it" }, feeds(a).map { it.title })
        rv.scrollToPosition(20)
        rv.item(20)
        pull(a, down = false)
        // A third load-more at the end brings nothing new, shows the no-more-data toast and leaves
        // 21 rows.
        assertEquals("没有更多数据了", toast())
        assertEquals(21, feeds(a).size)
        rv.scrollToPosition(0)
        rv.item(0)
        pull(a, down = true)
        // A refresh reloads page one only, dropping back to 20 rows.
        assertEquals(20, feeds(a).size)
    }

    @Test
    fun addWithTypeAndImageUploadsToOssAndReloadsTheList() {
        val a = list()
        click(a.findViewById(R.id.tv_add))
        // The add screen is started for a result; its intent is opened as a real activity and the
        // result is fed back by hand below.
        val request = shadowOf(a).nextStartedActivityForResult
        val add = open(SuAddActivity::class.java, request.intent)
        add.findViewById<EditText>(R.id.et_title).setText("闪退")
        add.findViewById<EditText>(R.id.et_content).setText("打开就闪退")
        // Row 1 of the type list is picked, whose label the reloaded entry's type must carry.
        click(add.rv(R.id.rc_type).item(1))
        pickImage(add)
        click(add.findViewById(R.id.bt_bottom))
        // Submitting uploads the image and then posts; the screen finishing marks both done.
        TestSupport.idleUntil("the upload and the post") { add.isFinishing }
        assertEquals("反馈成功！", toast())
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // The child's result is not routed back automatically, so RESULT_OK is delivered to the
        // list here, which starts its reload.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null)
        TestSupport.idleUntil("the reload") { feeds(a).isNotEmpty() }
        assertEquals("内容建议", feeds(a)[0].type)
        // The image went to the OSS stand-in's bucket; its URL serves the picked file.
        val img = (details(a).rv(R.id.rc_imag).adapter as ImageChooseAdapter).data.single().path
        // The host prefix tells an OSS upload apart from the server-side img path used by the
        // inline reply below.
        assertTrue(img, img.startsWith("http://feedback.localhost:"))
        assertArrayEquals(png.readBytes(), URL(img).readBytes())
    }

    @Test
    fun detailsShowImagesAndRepliesAndOpenTheViewer() {
        val bytes = png.readBytes()
        // Two stored copies of the PNG, joined by a comma as the imgs field expects.
        seed("有图", put("img/a.png", bytes) + "," + put("img/b.png", bytes))
        val d = details(list())
        assertEquals("内容有图", d.text(R.id.tv_content))
        assertEquals("程序BUG", d.text(R.id.tv_type))
        assertEquals(2, d.rv(R.id.rc_imag).adapter!!.itemCount)
        assertEquals(0, d.rv(R.id.rc_chat).adapter!!.itemCount)
        // Tapping the second image opens the viewer at that index.
        click(d.rv(R.id.rc_imag).item(1))
        // The started intent is checked to name the viewer class and then opened as a real
        // activity.
        val viewer = open(ImagesVIewActivity::class.java, d.started().also {
            assertEquals(ImagesVIewActivity::class.java.name, it.component!!.className)
        })
        // The label counts from one: item 1 of two shows 2/2.
        assertEquals("2/2", viewer.text(R.id.tv_index))
        assertEquals(1, viewer.findViewById<ViewPager>(R.id.view_pager).currentItem)
        // A tap on the picture closes the viewer.
        click(viewer.findViewById<ViewPager>(R.id.view_pager).getChildAt(0))
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun replyWithAndWithoutImagesThenEndService() {
        seed("求助")
        val d = details(list())
        // Three rounds: no image, an image uploaded through OSS, then an image with the upload
        // config cleared. After round n, n + 1 replies are expected.
        for ((n, reply) in listOf("回复false", "回复true", "内联").withIndex()) {
            // The last round has no upload config: its image goes inline with the reply.
            if (n == 2) PrefsHelper.getInstance().putString("ali_oss_param", "")
            click(d.findViewById(R.id.bt_bottom))
            val request = shadowOf(d).nextStartedActivityForResult
            val r = open(SuRebackActivity::class.java, request.intent)
            if (n > 0) pickImage(r)
            r.findViewById<EditText>(R.id.et_content).setText(reply)
            click(r.findViewById(R.id.bt_bottom))
            TestSupport.idleUntil("the reply") { r.isFinishing }
            assertEquals("回复成功！", toast())
            // Whatever result code the reply screen set is passed back to the details screen,
            // which then reloads.
            shadowOf(d).receiveResult(request.intent, shadowOf(r).resultCode, null)
            TestSupport.idleUntil("the reload") { d.rv(R.id.rc_chat).adapter!!.itemCount == n + 1 }
        }
        // Newest first; the image replies carry their OSS or server URL.
        val replies = (d.rv(R.id.rc_chat).adapter as ReplyBeanAdapter).data
        assertEquals(listOf("内联", "回复true", "回复false"), replies.map { it.desc })
        // substringBefore keeps the scheme, host and port of the base URL, so the expected prefix
        // is the server root plus img/.
        assertTrue(replies[0].img.single().path.startsWith(LocalServer.url().substringBefore("app/") + "img/"))
        assertTrue(replies[1].img.single().path.startsWith("http://feedback.localhost:"))
        assertTrue(replies[2].img.isEmpty())

        // While the service is open, the reply bar is shown.
        assertTrue(d.visible(R.id.relativeLayout))
        click(d.findViewById(R.id.tv_end))
        // The end request is asynchronous; the screen finishing marks its answer.
        TestSupport.idleUntil("the end") { d.isFinishing }
        assertEquals("服务已结束", toast())
        assertEquals(Activity.RESULT_OK, shadowOf(d).resultCode)
        // Status 99: the reply bar and the end button are hidden.
        val again = details(list())
        assertFalse(again.visible(R.id.relativeLayout))
        assertFalse(again.visible(R.id.tv_end))
    }

    @Test
    fun failuresAndBadBodiesLeaveTheScreensStanding() {
        seed("已有")
        val base = LocalServer.url()
        // Bodies the app cannot read: not JSON, the wrong shape, and an error status (no such path).
        put("bad/sup.get_service", "<html>oops</html>".toByteArray())
        put("bad/sup.get_service_details_oss", "{\"issucc\":true,\"data\":\"oops\"}".toByteArray())
        PrefsHelper.getInstance().putString("common_url", base.replace("/app/", "/bad/"))
        var a = open(FeedbackListActivity::class.java)
        TestSupport.idleUntil("the list's answer") { !a.visible(R.id.progressBar) }
        // An unreadable page neither shows the empty view nor fills the list.
        assertFalse(a.visible(R.id.ll_empty))
        assertTrue(feeds(a).isEmpty())
        val d = open(SuDetailsActivity::class.java, Intent().putExtra("data", 1))
        TestSupport.idleUntil("the detail's answer") { !d.visible(R.id.progressBar2) }
        // When the data cannot be read, the details keep an empty title.
        assertEquals("", d.text(R.id.tv_title2))
        val add = open(SuAddActivity::class.java)
        add.findViewById<EditText>(R.id.et_title).setText("标题")
        add.findViewById<EditText>(R.id.et_content).setText("内容")
        click(add.rv(R.id.rc_type).item(0))
        click(add.findViewById(R.id.bt_bottom))
        TestSupport.idleUntil("the post's answer") { !add.visible(R.id.progressBar) }
        // The post under the bad prefix gets a 404, shown in the toast with the IOException text,
        // and the add screen stays open.
        assertEquals("反馈失败java.io.IOException: HTTP 404", toast())
        assertFalse(add.isFinishing)

        // No server: the failure path.
        PrefsHelper.getInstance().putString("common_url", base)
        // With the server stopped, connections are refused, so the list, a second post from the
        // same add screen and a new reply all fail with ConnectException.
        LocalServer.stop()
        a = open(FeedbackListActivity::class.java)
        TestSupport.idleUntil("the list's failure") { !a.visible(R.id.progressBar) }
        assertFalse(a.visible(R.id.ll_empty))
        // The add screen from the previous part is reused with its fields still filled.
        click(add.findViewById(R.id.bt_bottom))
        TestSupport.idleUntil("the post's failure") { !add.visible(R.id.progressBar) }
        assertTrue(toast(), toast()!!.startsWith("反馈失败java.net.ConnectException"))
        val r = open(SuRebackActivity::class.java, Intent().putExtra("data", 1))
        r.findViewById<EditText>(R.id.et_content).setText("回复")
        click(r.findViewById(R.id.bt_bottom))
        TestSupport.idleUntil("the reply's failure") { !r.visible(R.id.progressBar) }
        assertTrue(toast(), toast()!!.startsWith("回复失败java.net.ConnectException"))
        // Neither screen closes on a failed request, so the user can try again.
        assertFalse(add.isFinishing || r.isFinishing)
    }
}
