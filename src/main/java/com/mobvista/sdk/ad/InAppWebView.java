package com.mobvista.sdk.ad;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Opens an ad's landing page, the URL it was started with, inside the app.
 */
public class InAppWebView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InAppWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        setContentView(webView);
        webView.loadUrl(getIntent().getDataString());
    }
}
