package com.melvinia.beacon.internal.presentation.ui.article

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melvinia.beacon.internal.core.model.ArticleDetailsApi

/**
 * Shows an article's HTML body. It never follows a link itself: every link tapped goes to
 * [onLinkClick]; [onLoading] hears true as the page starts loading and false once it is shown.
 */
class ArticleWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    var onLinkClick: (String) -> Unit = {}
    var onLoading: (Boolean) -> Unit = {}

    init {
        // app.webdialog.DialogWebViewClient's kind 1, written out here while its other kinds
        // can't compile yet.
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                onLoading(true)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                onLoading(false)
                super.onPageFinished(view, url)
            }

            // The favicon is answered with no body, so it is never fetched.
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? =
                if (request?.url?.lastPathSegment == "favicon.ico") WebResourceResponse("image/png", null, null)
                else super.shouldInterceptRequest(view, request)

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                request?.url?.toString()?.let(onLinkClick)
                return true
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                onLinkClick(url)
                return true
            }
        }
    }

    /** Shows the article's body; its links resolve against the article's url. */
    fun loadArticle(details: ArticleDetailsApi, onLinkClick: (String) -> Unit, onLoading: (Boolean) -> Unit) {
        this.onLinkClick = onLinkClick
        this.onLoading = onLoading
        loadDataWithBaseURL(details.url, details.text, "text/html", "utf-8", null)
    }
}
