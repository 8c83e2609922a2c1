package com.mobvista.sdk.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mobvista.sdk.ad.InAppWebView;

/**
 * Where a link of an ad page goes: a store link to the store, any other page to InAppWebView.
 */
public final class UrlActionHandler {

    /**
     * Opens a store link (market: scheme or a store host) with ACTION_VIEW and answers true;
     * answers false for any other link. The third argument is the ad's click URL or app name.
     */
    public static boolean handle(Context context, String url, String adInfo) {
        Uri uri = Uri.parse(url);
        if (!"market".equals(uri.getScheme()) && !"play.google.com".equals(uri.getHost())
                && !"market.android.com".equals(uri.getHost())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, InAppWebView.class);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
