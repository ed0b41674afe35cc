/*
 * Loads a URL from the starting Intent into a WebView under a toolbar that shows a title. start
 * packs the title and url extras, and the lazy properties read them back when initView first uses
 * them. The page's own title replaces the toolbar text only when the title extra is null or empty.
 * The activity itself is registered as the JavaScript object playerGame, so script on the page can
 * call close to finish it.
 */
package com.telnodor.core.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.telnodor.core.R

class WebViewActivity : AppCompatActivity() {

    companion object {
        /**
         * title defaults to an empty string, which later lets the page's own title fill the
         * toolbar.
         */
        @JvmStatic
        fun start(context: Activity, title: String = "", url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    /**
     * These are lazy so the Intent is read on first use, which happens inside onCreate.
     */
    val titleText: String? by lazy { intent.getStringExtra("title") }
    val url: String? by lazy { intent.getStringExtra("url") }


    /**
     * Only methods with this annotation can be called from page script through the playerGame
     * object.
     */
    @JavascriptInterface
    fun close() {
        finish()
    }

    fun initView() {
        // Runs before the views are looked up because it only changes the window.
        setStatusBarTransparent()
        val tv_title: TextView = findViewById(R.id.tv_title)
        val btn_personal_settings_back: ImageButton = findViewById(R.id.btn_personal_settings_back)
        btn_personal_settings_back.setOnClickListener {
            finish()
        }
        tv_title.text = titleText
        val webView: WebView = findViewById(R.id.webView)
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(true)
        webView.settings.setAppCacheEnabled(true)
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // An empty title extra, as passed by start's default, defers to the title reported
                // by the page.
                if (titleText.isNullOrEmpty()) {
                    tv_title.text = title
                    if (view?.url!!.contains("url1")) {//包含协议
                        Log.e("WebDebug", "包含协议")
                    }
                }
            }
        }
        webView.webViewClient = StayInWebViewClient()
        // Registered before loadUrl so script on the first page can already reach playerGame.
        webView.addJavascriptInterface(this@WebViewActivity, "playerGame")
        // url!! throws if the extra is absent, so the activity expects to be launched through
        // start or an Intent that carries url.
        webView.loadUrl(url!!)
        Log.e("rul----", url!!)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        initView()
    }

    fun setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // Drop the top inset so the content draws under the status bar
            decorView.setOnApplyWindowInsetsListener { v, windowInsets ->
                val defaultInsets = v.onApplyWindowInsets(windowInsets)
                defaultInsets.replaceSystemWindowInsets(
                    defaultInsets.systemWindowInsetLeft,
                    0,
                    defaultInsets.systemWindowInsetRight,
                    defaultInsets.systemWindowInsetBottom
                )
            }
            // Forces an inset pass so the listener takes effect now, not on the next layout
            // change.
            ViewCompat.requestApplyInsets(decorView)
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
    }
}
