/*
 * Runnable that tells the view's ad listener no ad was available, and is skipped when no listener
 * is set.
 */
package com.mobvista.sdk.ad;

final class AdViewNoAdNotifier implements Runnable {

    final AdView adView;

    AdViewNoAdNotifier(final AdView view) {
        super();
        this.adView = view;
    }

    @Override
    public final void run() {
        if (this.adView.adListener != null) {
            this.adView.adListener.onNoAd();
        }
    }
}
