package com.mobvista.sdk;

import org.json.JSONObject;

/**
 * One decoded reply of the ad server: 200 carries adType and data, 300 is no ad, 500 an error.
 */
public final class AdResponse {
    private final int status;
    private final String message;
    private final String adType;
    private final JSONObject data;

    public AdResponse(int status, String message, String adType, JSONObject data) {
        this.status = status;
        this.message = message;
        this.adType = adType;
        this.data = data;
    }

    public final int getStatus() {
        return status;
    }

    public final String getMessage() {
        return message;
    }

    public final String getAdType() {
        return adType;
    }

    public final JSONObject getData() {
        return data;
    }
}
