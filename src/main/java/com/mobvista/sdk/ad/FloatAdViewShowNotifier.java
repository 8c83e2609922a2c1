/*
 * Runnable that tells the float view's ad listener an ad was shown, and is skipped when no
 * listener is set.
 */
package com.mobvista.sdk.ad;

final class FloatAdViewShowNotifier implements Runnable {
    final FloatAdView floatAdView;

    FloatAdViewShowNotifier(final FloatAdView view) {
        super();
        this.floatAdView = view;
    }

    @Override
    public final void run() {
        if (this.floatAdView.adListener != null) {
            this.floatAdView.adListener.onAdShow();
        }
    }
}
