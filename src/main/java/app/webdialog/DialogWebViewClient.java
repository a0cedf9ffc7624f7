/*
 * Adapts WebView loading and navigation events to the host chosen at construction. For a WebDialog
 * (kind 0), it shows and hides the progress dialog around page loads and reveals the dialog's
 * views once a page finishes. It also turns load and SSL errors into failures and parses redirects
 * to the dialog's redirect URL into a completion, a cancel or an error. For an ArticleWebView
 * (kind 1), it reports the loading state through one callback, hands links to another and stubs
 * favicon requests. For a WebHost, links load into the host's own web view.
 */
package app.webdialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.melvinia.beacon.internal.presentation.ui.article.ArticleWebView;

import java.io.InputStream;
import java.util.regex.Pattern;

import app.startup.DialogError;
import app.startup.DialogException;
import app.startup.ServerError;
import app.startup.Settings;
import app.startup.WebViewError;
import app.web.WebHost;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One WebViewClient serving several hosts: kind 0 expects a WebDialog, 1 an ArticleWebView,
 * 3 a WebHost, and each branch casts the stored target accordingly.
 */
public final class DialogWebViewClient extends WebViewClient {
    /**
     * Fixed at construction, this value is checked by each callback's switch; kinds without a case
     * fall back to the base WebViewClient behaviour or, in the string overload, to the WebHost
     * branch.
     */
    public final int kind;
    public final Object target;

    /**
     * Always binds to a WebDialog with kind 0.
     */
    public DialogWebViewClient(WebDialog webDialog) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(webDialog, "this$0");
        this.target = webDialog;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                super.onPageFinished(webView, url);
                WebDialog webDialog = (WebDialog) this.target;
                // Only non-inline dialogs use the progress dialog, matching the show in
                // onPageStarted.
                if (!webDialog.isInline) {
                    Dialog dialog = webDialog.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                View contentFrame = webDialog.contentFrame;
                if (contentFrame != null) {
                    // The frame background clears and the loading and close views appear once the page
                    // is ready.
                    contentFrame.setBackgroundColor(Color.TRANSPARENT);
                }
                View loadingView = webDialog.loadingView;
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                ImageView imageView = webDialog.crossImageView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                webDialog.pageLoaded = true;
                return;
            case 1:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                ((ArticleWebView) this.target).e.invoke(Boolean.FALSE);
                super.onPageFinished(webView, url);
                return;
            default:
                super.onPageFinished(webView, url);
                return;
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                Intrinsics.stringPlus(url, "Webview loading URL: ");
                Settings settings = Settings.instance;
                super.onPageStarted(webView, url, bitmap);
                WebDialog webDialog = (WebDialog) this.target;
                // The progress dialog appears after the base call, and only for non-inline
                // dialogs; inline ones show nothing extra.
                if (!webDialog.isInline) {
                    Dialog dialog = webDialog.progressDialog;
                    if (dialog != null) {
                        dialog.show();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((ArticleWebView) this.target).e.invoke(Boolean.TRUE);
                super.onPageStarted(webView, url, bitmap);
                return;
            default:
                super.onPageStarted(webView, url, bitmap);
                return;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(description, "description");
                Intrinsics.checkNotNullParameter(failingUrl, "failingUrl");
                super.onReceivedError(webView, errorCode, description, failingUrl);
                ((WebDialog) this.target).failWith(new WebViewError(description, errorCode, failingUrl));
                return;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(sslErrorHandler, "handler");
                Intrinsics.checkNotNullParameter(sslError, "error");
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // The handler is cancelled so the page does not load over the failed connection,
                // and the dialog then fails with the SSL handshake error code and no description
                // or URL.
                sslErrorHandler.cancel();
                ((WebDialog) this.target).failWith(new WebViewError((String) null, ERROR_FAILED_SSL_HANDSHAKE, (String) null));
                return;
            default:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        String lastPathSegment;
        switch (this.kind) {
            case 1:
                Uri uri = null;
                if (request != null) {
                    uri = request.getUrl();
                }
                if (uri == null) {
                    lastPathSegment = null;
                } else {
                    lastPathSegment = uri.getLastPathSegment();
                }
                // Requests whose last path segment is favicon.ico get an empty response typed as
                // PNG with no body, so the icon is never fetched; all other requests load
                // normally.
                if (Intrinsics.areEqual((Object) lastPathSegment, (Object) "favicon.ico")) {
                    return new WebResourceResponse("image/png", (String) null, (InputStream) null);
                }
                return super.shouldInterceptRequest(webView, request);
            default:
                return super.shouldInterceptRequest(webView, request);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        String url;
        switch (kind) {
            case 1:
                Uri uri = null;
                if (request != null) {
                    uri = request.getUrl();
                }
                if (uri == null) {
                    url = null;
                } else {
                    url = uri.toString();
                }
                if (url != null) {
                    ((ArticleWebView) target).d.invoke(url);
                }
                // This returns true even when the URL is null, so the WebView never navigates by
                // itself; the article's link callback decides what happens.
                return true;
            case 2:
                webView.loadUrl(request.getUrl().toString());
                return false;
            case 3:
                WebHost webHost = (WebHost) target;
                // The host loads the link into its own container web view, and returning true
                // stops the calling view from loading it as well.
                webHost.container.webView.loadUrl(request.getUrl().toString());
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, request);
        }
    }

    /**
     * Takes any target and kind without checks; the target must be the type each callback casts to
     * for that kind.
     */
    public DialogWebViewClient(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        int errorCode;
        boolean isDialogPath;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                Intrinsics.stringPlus(url, "Redirect URL: ");
                Settings settings = Settings.instance;
                Uri uri = Uri.parse(url);
                // Example: /dialog/oauth and /v2.0/dialog/oauth both match because the version
                // segment is optional, but /v2/dialog/x does not, because the version needs a dot.
                if (uri.getPath() != null && Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", uri.getPath())) {
                    isDialogPath = true;
                } else {
                    isDialogPath = false;
                }
                WebDialog webDialog = (WebDialog) target;
                // Only URLs that start with the dialog's redirect URL count as results, and the
                // prefix check is case-sensitive.
                if (StringsKt.startsWith(url, webDialog.redirectUrl, false)) {
                    Bundle params = webDialog.parseUrlParams(url);
                    // Each error field falls back through alternative parameter names and takes
                    // the first one present: error, then error_type; error_msg, then
                    // error_message, then error_description.
                    String error = params.getString("error");
                    if (error == null) {
                        error = params.getString("error_type");
                    }
                    String errorMessage = params.getString("error_msg");
                    if (errorMessage == null) {
                        errorMessage = params.getString("error_message");
                    }
                    if (errorMessage == null) {
                        errorMessage = params.getString("error_description");
                    }
                    String errorCodeString = params.getString("error_code");
                    // Example: error_code=abc or a missing error_code both give -1, which counts
                    // as no code.
                    if (errorCodeString == null || UrlSchemeChecker.isNullOrEmpty(errorCodeString)) {
                        errorCode = -1;
                    } else {
                        try {
                            errorCode = Integer.parseInt(errorCodeString);
                        } catch (NumberFormatException e) {
                            errorCode = -1;
                        }
                    }
                    // No error, no message and no code means success: the callback gets all the
                    // parsed parameters at most once, guarded by callbackCalled, and the dialog
                    // closes. Returning true keeps the WebView from loading the redirect.
                    if (UrlSchemeChecker.isNullOrEmpty(error) && UrlSchemeChecker.isNullOrEmpty(errorMessage) && errorCode == -1) {
                        CompletionCallback completionCallback = webDialog.completionCallback;
                        if (completionCallback != null && !webDialog.callbackCalled) {
                            webDialog.callbackCalled = true;
                            completionCallback.onComplete(params, (DialogError) null);
                            webDialog.dismiss();
                        }
                        return true;
                    } else if (error == null || (!Intrinsics.areEqual((Object) error, (Object) "access_denied") && !Intrinsics.areEqual((Object) error, (Object) "OAuthAccessDeniedException"))) {
                        if (errorCode != 4201) {
                            webDialog.failWith(new DialogException(new ServerError(errorCode, error, errorMessage), errorMessage));
                            return true;
                        }
                        webDialog.cancel();
                        return true;
                    } else {
                        webDialog.cancel();
                        return true;
                    }
                } else if (StringsKt.startsWith(url, "fbconnect://cancel", false)) {
                    webDialog.cancel();
                    return true;
                } else if (isDialogPath || StringsKt.contains(url, "touch", false)) {
                    return false;
                } else {
                    // Every other URL opens outside through an ACTION_VIEW intent; if no activity
                    // can handle it, returning false lets the WebView load it instead.
                    try {
                        webDialog.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }
                }
            case 1:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                ((ArticleWebView) target).d.invoke(url);
                return true;
            case 2:
                return super.shouldOverrideUrlLoading(webView, url);
            // Kinds other than 0 to 2, including 3, load the URL into the host's container web
            // view.
            default:
                WebHost webHost = (WebHost) target;
                webHost.container.webView.loadUrl(url);
                return true;
        }
    }
}
