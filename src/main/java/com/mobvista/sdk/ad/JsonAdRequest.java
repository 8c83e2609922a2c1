/*
 * An AdRequest whose ad type is fixed at construction, with optional color and style fields added.
 * toJson writes the device and app fields inherited from AdRequest into a flat JSON object,
 * together with the OS release, a fixed SDK version string and the value of computeSign. The
 * returned text is what AdRequester lower-cases and Base64-encodes.
 */
package com.mobvista.sdk.ad;

import android.os.Build;

import com.mobvista.sdk.AdRequest;
import com.mobvista.sdk.AdType;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonAdRequest extends AdRequest{
    private String style;
    private String color;

    public JsonAdRequest(AdType type)
    {
        this.setAdType(type);
    }
    
    public final void setColor(String color)
    {
        this.color = color;
    }
    
    public final void setStyle(String style)
    {
        this.style = style;
    }
    
    @Override
    public final String toJson()
    {
        JSONObject json = new JSONObject();
        try {
            json.put("appid", this.getAppId());
            json.put("adtype", this.getAdType());
            json.put("networktype", this.getNetworkType());
            json.put("longitude", this.getLongitude());
            json.put("latitude", this.getLatitude());
            json.put("osver", Build.VERSION.RELEASE);
            json.put("sdkver", "1.0.1");
            json.put("imei", this.getImei());
            json.put("language", this.getLanguage());
            json.put("screensize", this.getScreenSize());
            json.put("platform", this.getPlatform());
            json.put("useragent", this.getUserAgent());
            json.put("androidid", this.getAndroidId());
            json.put("timestamp", this.getTimestamp());
            json.put("devicemodel", this.getDeviceModel());
            // put with a null value removes the key, so an unset color or style is left out of the
            // JSON.
            json.put("color", this.color);
            json.put("style", this.style);
            json.put("sign", this.computeSign());
            json.put("mac", this.getMac());
            json.put("orientation", this.getOrientation());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
