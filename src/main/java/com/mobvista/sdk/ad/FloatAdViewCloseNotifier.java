/*
 * Runnable that tells the float view's ad listener the ad was closed, and is skipped when no
 * listener is set.
 */
package com.mobvista.sdk.ad;

final class FloatAdViewCloseNotifier implements Runnable {
    final FloatAdView floatAdView;

    FloatAdViewCloseNotifier(final FloatAdView view) {
        super();
        this.floatAdView = view;
    }

    @Override
    public final void run() {
        if (this.floatAdView.adListener != null) {
            this.floatAdView.adListener.onAdClose();
        }
    }
}
