/*
 * Runnable that passes the error message it was built with to the view's ad listener, and does
 * nothing when no listener is set.
 */
package com.mobvista.sdk.ad;

import com.mobvista.sdk.Msg;

final class AdViewErrorNotifier implements Runnable {

    final AdView adView;
    private final Msg msg;

    AdViewErrorNotifier(final AdView view, final Msg msg) {
        this.adView = view;
        this.msg = msg;
    }

    @Override
    public final void run() {
        if (this.adView.adListener != null) {
            this.adView.adListener.onAdError(this.msg);
        }
    }
}
