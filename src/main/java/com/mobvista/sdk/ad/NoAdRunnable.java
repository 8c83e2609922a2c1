/*
 * Tells the manager's ad listener that no ad is available, and does nothing when no listener is
 * set.
 */
package com.mobvista.sdk.ad;

final class NoAdRunnable implements Runnable {
    final SDKManager manager;

    NoAdRunnable(SDKManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (this.manager.adListener != null) {
            this.manager.adListener.onNoAd();
        }
    }
}
