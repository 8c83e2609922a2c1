/*
 * Runnable that tells the float view's ad listener no ad was available, and is skipped when no
 * listener is set.
 */
package com.mobvista.sdk.ad;

final class FloatAdViewNoAdNotifier implements Runnable {
    final FloatAdView floatAdView;

    FloatAdViewNoAdNotifier(final FloatAdView view) {
        super();
        this.floatAdView = view;
    }

    @Override
    public final void run() {
        if (this.floatAdView.adListener != null) {
            this.floatAdView.adListener.onNoAd();
        }
    }
}
