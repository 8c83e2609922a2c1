/*
 * Intercepts every link the ad web view tries to follow. It tells the click listener, lets
 * UrlActionHandler act on the URL with the view's app name, and falls back to WebUrlOpener when
 * that returns false. Load errors are only logged.
 */
package com.mobvista.sdk.ad;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mobvista.sdk.device.UrlActionHandler;
import com.mobvista.sdk.device.WebUrlOpener;

/**
 * An implementation of {@link WebViewClient}
 */
final class RichMediaWebViewClient extends WebViewClient {
    final RichMediaWebView webView;

    /**
     * Constructor
     *
     * @param webView a parent {@link RichMediaWebView}
     */
    RichMediaWebViewClient(RichMediaWebView webView) {
        super();
        this.webView = webView;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView,
     * int, java.lang.String, java.lang.String)
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode,
                                      String description, String failingUrl) {
        Log.i("MobvistaSDK", "onReceivedError:errorCode " + errorCode + ",description = " + description
                + ",failingUrl=" + failingUrl);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit
     * .WebView, java.lang.String)
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 通知广告点击监听
        if (webView.adClickListener != null) {
            // Posted rather than called directly, so the listener runs on the handler's thread.
            webView.handler.post(new AdClickRunnable(this));
        }

        if (!UrlActionHandler.handle(webView.getContext(), url, webView.appName)) {
            WebUrlOpener.open(webView.handler, url);
        }
        // Returning true stops the web view from loading the URL itself.
        return true;
    }
}
