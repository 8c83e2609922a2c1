/*
 * Runnable that delivers an error message, captured when it was built, to the float view's ad
 * listener, and does nothing without a listener.
 */
package com.mobvista.sdk.ad;

import com.mobvista.sdk.Msg;

final class FloatAdViewErrorNotifier implements Runnable {
    final FloatAdView floatAdView;
    private final Msg msg;

    FloatAdViewErrorNotifier(final FloatAdView view, final Msg msg) {
        super();
        this.floatAdView = view;
        this.msg = msg;
    }

    @Override
    public final void run() {
        if (this.floatAdView.adListener != null) {
            this.floatAdView.adListener.onAdError(this.msg);
        }
    }
}
