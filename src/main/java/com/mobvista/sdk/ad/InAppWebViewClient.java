/*
 * Web client for the in-app browser activity: plain web links load in the same web view, while
 * store links and any non-web scheme are handed to the system as a view intent and the activity
 * closes.
 */
package com.mobvista.sdk.ad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class InAppWebViewClient extends WebViewClient {

    final InAppWebView inAppWebView;

    InAppWebViewClient(final InAppWebView view) {
        super();
        this.inAppWebView = view;
    }

    @Override
    public final void onReceivedError(final WebView view, final int errorCode,
            final String description, final String failingUrl) {
        Log.i("MobvistaSDK", "onReceivedError == " + failingUrl);
        // The web view's context must be an Activity for this cast, and the failure is shown to
        // the user as a short toast.
        final Activity context = (Activity) view.getContext();
        Toast.makeText(context, "MRAID error: " + description,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view,
            final String url) {
        Log.i("MobvistaSDK", "shouldOverrideUrlLoading == " + url);
        boolean handled;
        // A null URL is left to the web view's default handling.
        if (url == null) {
            handled = false;
        } else {
            final Uri uri = Uri.parse(url);
            final String domain = uri.getHost();

            if (url.startsWith("http:") || url.startsWith("https:")) {
                // Only these two store hosts leave the web view, so an https page on any other
                // host loads in place.
                if (!"play.google.com".equals(domain)
                        && !"market.android.com".equals(domain)) {
                    view.loadUrl(url);
                } else {
                    try {
                        this.inAppWebView.startActivity(new Intent(
                                Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (final ActivityNotFoundException anf) {
                        // no app can handle the link; close anyway
                    }
                    // The activity finishes even when no app accepts the intent.
                    this.inAppWebView.finish();
                }
            } else {
                try {
                    this.inAppWebView.startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (final ActivityNotFoundException anf) {
                    // no app can handle the link; close anyway
                }
                this.inAppWebView.finish();
            }

            // Every non-null URL is reported as handled, since each branch either loads it here or
            // hands it off.
            handled = true;
        }

        return handled;
    }
}
