/*
 * Web client for the banner view that reports the first finished load of an HTML ad, and routes
 * link taps through the URL action handler or the content handler.
 */
package com.mobvista.sdk.ad;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mobvista.sdk.device.UrlActionHandler;
import com.mobvista.sdk.device.WebUrlOpener;

public final class AdViewWebClient extends WebViewClient {

    final AdView adView;

    public AdViewWebClient(final AdView view) {
        super();
        this.adView = view;
    }

    @Override
    public final void onPageFinished(final WebView web, final String url) {
        if (this.adView.adData != null
                && !TextUtils.isEmpty(this.adView.adData.getHtml())) {
            // The finished flag on the ad data makes the show notice and tracking happen once per
            // ad, even if the page finishes loading again.
            if (!this.adView.adData.isFinished()) {
                AdView.postShow(this.adView);
                AdView.trackAd(this.adView);
                this.adView.adData.setFinished(true);
            }
        }
    }

    @Override
    public final void onPageStarted(final WebView web, final String url,
            final Bitmap b) {
        // Blank-page loads are not logged.
        if (!"about:blank".equals(url)) {
            Log.i("MobvistaSDK", "onPageStarted :" + url);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view,
            final String url) {
        Log.i("MobvistaSDK", "shouldOverrideUrlLoading :" + url);

        // A link the action handler takes counts as a click and is reported with the ad's click
        // URL, and any other link goes to the web opener with the view's content handler.
        if (!UrlActionHandler.handle(this.adView.getContext(), url,
        		this.adView.adData.getClickUrl())) {
            WebUrlOpener.open(this.adView.contentHandler, url);
        }else {
        	AdView.onAdClicked(this.adView, this.adView.adData.getClickUrl());
		}
        // Returning true keeps the web view from loading the link itself.
        return true;
    }
}
