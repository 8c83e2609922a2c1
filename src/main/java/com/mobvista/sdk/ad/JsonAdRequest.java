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
            json.put("appid", (Object) (this.getAppId()));
            json.put("adtype", (Object) (this.getAdType()));
            json.put("networktype", (Object) (this.getNetworkType()));
            json.put("longitude", (Object) (this.getLongitude()));
            json.put("latitude", (Object) (this.getLatitude()));
            json.put("osver", (Object)Build.VERSION.RELEASE);
            json.put("sdkver", "1.0.1");
            json.put("imei", (Object) (this.getImei()));
            json.put("language", (Object) (this.getLanguage()));
            json.put("screensize", (Object) (this.getScreenSize()));
            json.put("platform", (Object) (this.getPlatform()));
            json.put("useragent", (Object) (this.getUserAgent()));
            json.put("androidid", (Object) (this.getAndroidId()));
            json.put("timestamp", (Object) (this.getTimestamp()));
            json.put("devicemodel", (Object) (this.getDeviceModel()));
            json.put("color", (Object) this.color);
            json.put("style", (Object) this.style);
            json.put("sign", (Object) (this.computeSign()));
            json.put("mac", (Object) (this.getMac()));
            json.put("orientation", (Object) (this.getOrientation()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
