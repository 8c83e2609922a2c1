/*
 * Handler for the float view that routes the last URI of a click message through the URL action
 * handler along with the float ad's click URL, and opens it directly when the action handler does
 * not take it.
 */
package com.mobvista.sdk.ad;

import android.os.Handler;
import android.os.Message;

import com.mobvista.sdk.device.UrlActionHandler;

import java.util.List;

final class FloatAdViewClickHandler extends Handler {

    final FloatAdView floatAdView;

    FloatAdViewClickHandler(final FloatAdView view) {
        super();
        this.floatAdView = view;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 1) {
            final List uris = (List) msg.obj;
            // The list must hold at least one entry.
            final String target = (String) uris.get(uris.size() - 1);
            if (!UrlActionHandler.handle(this.floatAdView.context, target,
                    this.floatAdView.floatAd.getClickUrl())) {
                UrlActionHandler.open(this.floatAdView.context, target);
            }
        }
    }

}
