package com.mobvista.sdk.ad;

import com.mobvista.sdk.Msg;

/**
 * What an ad tells its caller.
 */
public interface AdListener {
    void onNoAd();

    void onAdShow();

    void onAdError(Msg msg);

    void onAdClose();

    void onAdClick();
}
