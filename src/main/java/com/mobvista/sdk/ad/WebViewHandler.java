/*
 * Receives message 1 from a RichMediaWebView carrying a list of URLs. It offers the last URL to
 * UrlActionHandler.handle and falls back to open when handle returns false. Messages with other
 * what values are ignored.
 */
package com.mobvista.sdk.ad;

import android.os.Handler;
import android.os.Message;

import com.mobvista.sdk.device.UrlActionHandler;

import java.util.List;

final class WebViewHandler extends Handler
{
    final RichMediaWebView webView;

    WebViewHandler(RichMediaWebView webView)
    {
        this.webView = webView;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if (message.what == 1) {
            // the last URL of the redirect chain is handled
            List urls = (List)message.obj;
            // The list must hold at least one URL, or get throws IndexOutOfBoundsException.
            String url = (String)urls.get(urls.size() - 1);
            if (!UrlActionHandler.handle(this.webView.context, url, this.webView.appName)) {
                UrlActionHandler.open(this.webView.context, url);
            }
        }
    }
}
