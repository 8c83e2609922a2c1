package com.mobvista.sdk.ad;

import android.os.Handler;
import android.os.Message;

import com.mobvista.sdk.Msg;
import com.mobvista.sdk.model.FloatAd;

final class FloatAdViewMessageHandler extends Handler {
    final FloatAdView floatAdView;

    FloatAdViewMessageHandler(FloatAdView floatAdView) {
        super();
        this.floatAdView = floatAdView;
    }

    @Override
    public final void handleMessage(Message msg) {

        // The ad is stored first because the web client and click handler read it. Unlike the
        // banner handler, no refresh is scheduled here.
        if (msg.what == 200) {
            // success
            this.floatAdView.floatAd = (FloatAd) msg.obj;
            this.floatAdView.notifyAdShow();
            this.floatAdView.loadAd(this.floatAdView.floatAd);
        } else if (msg.what == 300) {
            // no ad
            this.floatAdView.notifyNoAd();
        } else if (msg.what == 500) {
            // error
            final Msg m = new Msg();
            m.setStatus(500);
            // A null payload gets a default message, so listeners never receive null text.
            m.setMsg((msg.obj == null) ? "unkown error" : msg.obj.toString());
            this.floatAdView.notifyAdError(m);
        }
    }
}
