/*
 * Runnable that tells the view's ad listener an ad was shown, and is skipped when no listener is
 * set.
 */
package com.mobvista.sdk.ad;

final class AdViewShowNotifier implements Runnable {

    final AdView adView;

    AdViewShowNotifier(final AdView view) {
        super();
        this.adView = view;
    }

    @Override
    public final void run() {
        if (this.adView.adListener != null) {
            this.adView.adListener.onAdShow();
        }
    }
}
