/*
 * Web client for the float ad that sends each link through the URL action handler with the ad's
 * click URL, or otherwise to the web opener with the view's result handler.
 */
package com.mobvista.sdk.ad;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mobvista.sdk.device.UrlActionHandler;
import com.mobvista.sdk.device.WebUrlOpener;

final class FloatAdViewWebClient extends WebViewClient {

    final FloatAdView floatAdView;

    FloatAdViewWebClient(final FloatAdView view) {
        super();
        this.floatAdView = view;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (!UrlActionHandler.handle(this.floatAdView.context, url,
                this.floatAdView.floatAd.getClickUrl())) {
            WebUrlOpener.open(this.floatAdView.resultHandler, url);
        }
        // The web view never loads the link itself.
        return true;
    }
}
