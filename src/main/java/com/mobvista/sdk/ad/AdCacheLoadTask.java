/*
 * Runnable that shows the next item from the view's ad list when one is left, and otherwise sets
 * up the web view and starts refreshing.
 */
package com.mobvista.sdk.ad;

import com.mobvista.sdk.model.AdItem;

final class AdCacheLoadTask implements Runnable {

    final AdView adView;

    AdCacheLoadTask(final AdView view) {
        super();
        this.adView = view;
    }

    @Override
    public final void run() {
        final AdItem item = this.adView.adList.next();
        if (item != null) {
            this.adView.bindAd(item);
        } else {
            this.adView.setupWebView();
            this.adView.startRefresh();
        }
    }

}
