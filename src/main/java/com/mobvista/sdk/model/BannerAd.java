/*
 * A banner ad: the common AdData fields plus an image URL. parse returns null if imageurl or a
 * required common field is missing.
 */
package com.mobvista.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class BannerAd extends AdData {
    private String imageUrl;

    public static BannerAd parse(JSONObject data) {
        return AdData.parse(new BannerAd(), data);
    }

    @Override
    final void read(JSONObject data) throws JSONException {
        imageUrl = data.getString("imageurl");
    }

    public final String getImageUrl() {
        return imageUrl;
    }
}
