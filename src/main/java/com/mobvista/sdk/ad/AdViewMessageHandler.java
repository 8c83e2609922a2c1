/*
 * Handler that turns background result codes into view actions: 200 shows the ad carried in the
 * message, 300 posts a no-ad notice, and 500 wraps the payload text in an error message for the
 * listener.
 */
package com.mobvista.sdk.ad;

import android.os.Handler;
import android.os.Message;

import com.mobvista.sdk.Msg;
import com.mobvista.sdk.model.AdData;

final class AdViewMessageHandler extends Handler {

    final AdView adView;

    AdViewMessageHandler(final AdView view) {
        super();
        this.adView = view;
    }

    @Override
    public final void handleMessage(final Message msg) {

        if (msg.what == 200) {

            // success
            this.adView.stopWebViewLoading();
            // adData is assigned before showing because later callbacks read it from the view.
            this.adView.adData = (AdData) msg.obj;
            AdView.showAd(this.adView, this.adView.adData);

        } else if (msg.what == 300) {

            // no ad
            AdView.postNoAd(this.adView);

        } else if (msg.what == 500) {

            // error
            final Msg m = new Msg();
            m.setStatus(500);
            // A null payload gets a default text, so the listener always receives a message
            // string.
            m.setMsg((msg.obj == null) ? "unkown error" : msg.obj.toString());
            AdView.postError(this.adView, m);
        }

        // Every code, including unknown ones, reaches this check, so a running view schedules its
        // next refresh after each result.
        if (this.adView.running) {
            this.adView.scheduleRefresh(this.adView.refreshTime);
        }
    }

}
