package com.mobvista.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The fields every ad of a reply's data object has; each subclass reads its own besides.
 */
public abstract class AdData implements Serializable {
    private Long id;
    private String clickUrl;
    private String impressionUrl;
    private int maxSize;
    private String html;
    private boolean clicked;
    private boolean finished;

    abstract void read(JSONObject data) throws JSONException;

    /**
     * Fills ad from the reply's data object; null when a field it needs is missing.
     */
    static <T extends AdData> T parse(T ad, JSONObject data) {
        try {
            AdData common = ad;
            common.id = data.getLong("id");
            common.clickUrl = data.getString("clickurl");
            common.impressionUrl = data.optString("impressionurl");
            // the pool size the server asks for; 8 is the pool's own default
            common.maxSize = data.optInt("maxsize", 8);
            common.read(data);
            return ad;
        } catch (JSONException e) {
            return null;
        }
    }

    public final Long getId() {
        return id;
    }

    public final String getClickUrl() {
        return clickUrl;
    }

    public final String getImpressionUrl() {
        return impressionUrl;
    }

    public final int getMaxSize() {
        return maxSize;
    }

    /**
     * The page built for this ad, set when it is shown.
     */
    public final String getHtml() {
        return html;
    }

    public final void setHtml(String html) {
        this.html = html;
    }

    public final void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    /**
     * True once the ad's showing has been reported, so it is reported once.
     */
    public final boolean isFinished() {
        return finished;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }
}
