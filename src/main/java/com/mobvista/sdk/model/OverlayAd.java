/*
 * An overlay ad: the common AdData fields plus an app name, image URL and redirect URL.
 */
package com.mobvista.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class OverlayAd extends AdData {
    private String appName;
    private String imageUrl;
    private String redirectUrl;

    public static OverlayAd parse(JSONObject data) {
        return AdData.parse(new OverlayAd(), data);
    }

    /**
     * All three fields are required. getString throws JSONException when any is absent, and
     * AdData.parse catches it and returns null.
     */
    @Override
    final void read(JSONObject data) throws JSONException {
        appName = data.getString("appname");
        imageUrl = data.getString("imageurl");
        redirectUrl = data.getString("redirecturl");
    }

    public final String getAppName() {
        return appName;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getRedirectUrl() {
        return redirectUrl;
    }
}
