/*
 * Loads every clicked link in the same WebView and returns true, so the system never hands the URL
 * to another app.
 */
package com.telnodor.core.ui

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewActivity's client: links open in the same WebView instead of an outside browser.
 */
class StayInWebViewClient : WebViewClient() {
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
