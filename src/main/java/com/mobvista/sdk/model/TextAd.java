/*
 * Text ad model with one field, filled from the JSON key "text"; parse hands a new instance and
 * the JSON to AdData.parse.
 */
package com.mobvista.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextAd extends AdData {
    private String text;

    public static TextAd parse(JSONObject data) {
        return AdData.parse(new TextAd(), data);
    }

    @Override
    final void read(JSONObject data) throws JSONException {
        text = data.getString("text");
    }

    public final String getText() {
        return text;
    }
}
