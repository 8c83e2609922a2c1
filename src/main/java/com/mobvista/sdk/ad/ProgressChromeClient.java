/*
 * Mirrors a WebView's loading progress on its hosting Activity's title and progress bar. The
 * WebView's context must be an Activity, or the cast fails.
 */
package com.mobvista.sdk.ad;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient
{
    final InAppWebView inAppWebView;
    
    ProgressChromeClient(InAppWebView inAppWebView)
    {
        this.inAppWebView = inAppWebView;
    }
    
    @Override
    public final void onProgressChanged(WebView view, int progress)
    {
        Activity activity = (Activity)view.getContext();
        activity.setTitle("Loading...");
        // The Activity progress scale runs to 10000, so WebView's 0–100 is multiplied by 100. For
        // example, 50 becomes 5000.
        activity.setProgress(progress * 100);
        if (progress == 100) {
        	// Once loading reaches 100, the title shows the page URL instead of the loading text.
        	activity.setTitle(view.getUrl());
        }
    }
}
