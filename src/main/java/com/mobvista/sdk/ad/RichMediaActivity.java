package com.mobvista.sdk.ad;

import android.app.Activity;
import android.os.Bundle;

import com.mobvista.sdk.device.ResourceUtils;
import com.mobvista.sdk.model.FloatAd;

/**
 * Shows an app wall or full-screen ad, the FloatAd of extra "richmedia_ad", in a RichMediaWebView.
 */
public class RichMediaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "mobvista_rmadview"));
        FloatAd ad = (FloatAd) getIntent().getSerializableExtra("richmedia_ad");
        RichMediaWebView webView = (RichMediaWebView) findViewById(ResourceUtils.getViewId(this, "mobvista_webview"));
        webView.setUrl(ad.getUrl());
        webView.loadUrl();
    }
}
