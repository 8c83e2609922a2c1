package com.mobvista.sdk.ad;

import com.mobvista.sdk.AdResponse;
import com.mobvista.sdk.model.AdData;
import com.mobvista.sdk.model.BannerAd;
import com.mobvista.sdk.model.TextAd;

import java.net.SocketTimeoutException;

/**
 * Fetches an ad in the background and reports through AdView.sendMessage or the message handler.
 */
final class AdViewRequestTask implements Runnable {

    final AdView adView;

    AdViewRequestTask(final AdView view) {
        super();
        this.adView = view;
    }

    @Override
    public final void run() {
        try {

            AdData data = null;

            // A fresh ad is requested only while the pool holds fewer than AdPool.maxSize
            // items. Otherwise the next cached one is reused.
            if (this.adView.adPool.size() < AdPool.maxSize) {
                final AdResponse response = this.adView.adRequester
                        .requestAd(AdView.buildRequest(this.adView));

                if (response.getStatus() == 200) {
                    // get new ad
                    if ("banner".equals(response.getAdType())) {
                        data = BannerAd.parse(response.getData());
                    } else {
                        data = TextAd.parse(response.getData());
                    }

                    if (data != null) {
                        // Parsed data can change the pool limit that the size check above uses on
                        // later runs.
                        AdPool.setMaxSize(data.getMaxSize());
                        this.adView.adPool.add(data);
                    }
                } else if (response.getStatus() == 300) {
                    // no ad
                    this.adView.messageHandler.sendEmptyMessage(300);
                    // Returns early so that the 200 result below is not sent as well.
                    return;
                } else if (response.getStatus() == 500) {
                    // error
                    AdView.sendMessage(this.adView, 500, response.getMessage());
                    return;
                }
            } else {
                data = this.adView.adPool.next();
            }

            AdView.sendMessage(this.adView, 200, data);

        } catch (final SocketTimeoutException e) {
            // time out
            AdView.sendMessage(this.adView, 500, "request time out");
        } catch (final Exception e) {
            e.printStackTrace();
            // Any other failure is reported as 500 with the exception message, which may be null.
            AdView.sendMessage(this.adView, 500, e.getMessage());
        }
    }

}
