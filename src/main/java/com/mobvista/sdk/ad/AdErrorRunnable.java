/*
 * Delivers a failure Msg to the manager's ad listener once SDKManagerHandler posts it to the UI
 * handler, and does nothing when no listener is set.
 */
package com.mobvista.sdk.ad;

import com.mobvista.sdk.Msg;

final class AdErrorRunnable implements Runnable {
    final SDKManager manager;
    private final Msg msg;

    AdErrorRunnable(SDKManager manager, Msg msg) {
        super();
        this.manager = manager;
        this.msg = msg;
    }

    @Override
    public final void run() {
        if (manager.adListener != null) {
            manager.adListener.onAdError(this.msg);
        }
    }
}
