/*
 * Handler that acts on a click message carrying a list of URIs by routing the last one through the
 * URL action handler, and opens it directly when the action handler does not take it.
 */
package com.mobvista.sdk.ad;

import android.os.Handler;
import android.os.Message;

import com.mobvista.sdk.device.UrlActionHandler;

import java.util.List;

final class AdViewClickHandler extends Handler {

    final AdView adView;

    AdViewClickHandler(final AdView view) {
        super();
        this.adView = view;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 1) {
            final List uris = (List) msg.obj;
            // The list must hold at least one entry, and only its last entry is used.
            final String target = (String) uris.get(uris.size() - 1);
            if (!UrlActionHandler.handle(this.adView.getContext(), target,
                    this.adView.adData.getClickUrl())) {
                UrlActionHandler.open(this.adView.getContext(), target);
            }
        }
    }

}
