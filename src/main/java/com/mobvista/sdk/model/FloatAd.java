package com.mobvista.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page ad (app wall, full screen, float wall) shown by loading its URL.
 */
public final class FloatAd extends AdData {
    private String url;

    public static FloatAd parse(JSONObject data) {
        return AdData.parse(new FloatAd(), data);
    }

    @Override
    final void read(JSONObject data) throws JSONException {
        url = data.getString("url");
    }

    public final String getUrl() {
        return url;
    }
}
