/*
 * An ad request of the text type that serializes its fields into a flat JSON object with fixed
 * keys, adding the OS release, a fixed SDK version string and the value of computeSign.
 */
package com.mobvista.sdk.ad;

import android.os.Build;

import com.mobvista.sdk.AdRequest;
import com.mobvista.sdk.AdType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An implementation of {@link AdRequest}
 */
public final class TextAdRequest extends AdRequest {
    
    public TextAdRequest() {
        super();
        setAdType(AdType.text);
    }
    
    /* (non-Javadoc)
     * @see com.mobvista.sdk.AdRequest#toJson()
     */
    @Override
    public final String toJson() {
        // A JSONException is caught and the object built so far is returned, so a failure leaves
        // out the remaining keys.
        JSONObject jobj = new JSONObject();
        try {
            // Android's JSONObject drops a key whose value is null, so unset fields are absent
            // from the output rather than null.
            jobj.put("appid", this.getAppId());
            jobj.put("adtype", this.getAdType());
            jobj.put("networktype", this.getNetworkType());
            jobj.put("longitude", this.getLongitude());
            jobj.put("latitude", this.getLatitude());
            jobj.put("osver", Build.VERSION.RELEASE);
            jobj.put("sdkver", "1.0.1");
            jobj.put("imei", this.getImei());
            jobj.put("language", this.getLanguage());
            jobj.put("screensize", this.getScreenSize());
            jobj.put("platform", this.getPlatform());
            jobj.put("useragent", this.getUserAgent());
            jobj.put("androidid", this.getAndroidId());
            jobj.put("timestamp", this.getTimestamp());
            jobj.put("devicemodel", this.getDeviceModel());
            jobj.put("sign", this.computeSign());
            jobj.put("mac", this.getMac());
            jobj.put("orientation", this.getOrientation());
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jobj.toString();
    }
}
