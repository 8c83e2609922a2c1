/*
 * A WebView for ad content with a transparent background, no scrollbars, JavaScript on, zoom off
 * and no cache, which sends every link navigation to RichMediaWebViewClient. The client reads
 * appName, adClickListener and handler from this view to report clicks and open the URL.
 */
package com.mobvista.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView类
 */
public class RichMediaWebView extends WebView {

    public RichMediaWebView(Context context) {
        this(context, null);
    }

    public RichMediaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Configure transparent background and disable scrollbars.
        setBackgroundColor(Color.TRANSPARENT);
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        this.setWebViewClient(new RichMediaWebViewClient(this));
    }

    /**
     * Loads the URL given to setUrl, and does nothing while that URL is null or empty.
     */
    public void loadUrl() {
        if (!TextUtils.isEmpty(this.url)) {
            this.loadUrl(this.url);
        }
    }

    public void setAdOnClickListener(AdClickListener listener) {
        this.adClickListener = listener;
    }

    /**
     * @param appName the appName to set
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    String appName;
    AdClickListener adClickListener;
    Context context;
    /**
     * Created on the thread that builds the view; the client posts click notifications to it and
     * passes it to WebUrlOpener.
     */
    Handler handler = new WebViewHandler(this);
    private String url;
}
