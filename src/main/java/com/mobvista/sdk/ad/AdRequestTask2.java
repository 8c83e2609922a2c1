package com.mobvista.sdk.ad;

import com.mobvista.sdk.AdResponse;
import com.mobvista.sdk.model.AdData;
import com.mobvista.sdk.model.BannerAd;
import com.mobvista.sdk.model.FullscreenAd;

import java.net.SocketTimeoutException;

/**
 * Fetches an ad in the background and reports through sendResult or the message handler.
 */
final class AdRequestTask2 implements Runnable {

    final AdView adView;

    private AdRequestTask2(final AdView view) {
        super();
        this.adView = view;
    }

    @Override
    public final void run() {
        try {

            AdData data = null;

            // A fresh ad is requested only while the session holds fewer than AdPool.maxSize
            // items. Otherwise the next cached one is reused.
            if (this.adView.adSession.size() < AdPool.maxSize) {
                final AdResponse response = this.adView.adRequester
                        .request(this.adView.adRequest);

                if (response.getStatus() == 200) {
                    // get new ad
                    if ("banner".equals(response.getType())) {
                        data = BannerAd.parse(response.getContent());
                    } else {
                        data = FullscreenAd.parse(response.getContent());
                    }

                    if (data != null) {
                        // Parsed data can change the pool limit that the size check above uses on
                        // later runs.
                        AdPool.setMaxSize(data.getMaxSize());
                        this.adView.adSession.add(data);
                    }
                } else if (response.getStatus() == 300) {
                    // no ad
                    this.adView.messageHandler.sendEmptyMessage(300);
                    // Returns early so that the 200 result below is not sent as well.
                    return;
                } else if (response.getStatus() == 500) {
                    // error
                    this.adView.sendResult(500, response.getMessage());
                    return;
                }
            } else {
                data = this.adView.adSession.next();
            }

            this.adView.sendResult(200, data);

        } catch (final SocketTimeoutException e) {
            // time out
            this.adView.sendResult(500, "request time out");
        } catch (final Exception e) {
            e.printStackTrace();
            // Any other failure is reported as 500 with the exception message, which may be null.
            this.adView.sendResult(500, e.getMessage());
        }
    }

}
