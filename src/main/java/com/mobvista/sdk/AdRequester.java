/*
 * Fetches one ad from the server at ApiConfig.adUrl and turns the reply into an AdResponse. The
 * outgoing JSON is encoded into a one-entry parameter map, and the reply body is Base64-decoded
 * before its fields are read. Status and msg are always read. The adtype and data fields are read
 * only for a successful status.
 */
package com.mobvista.sdk;

import android.text.TextUtils;
import android.util.Base64;

import com.mobvista.sdk.http.HttpClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequester
{
    /**
     * Static, so each new AdRequester replaces the client that every instance uses.
     */
    private static HttpClient httpClient;
    
    public AdRequester()
    {
        AdRequester.httpClient = new HttpClient();
    }
    
    public final AdResponse requestAd(AdRequest request)
        throws JSONException, IOException
    {
        AdResponse response = null;
        JSONObject data = null;
        String url = ApiConfig.adUrl;
        HashMap params;
        // toJson is called twice here. A null request or a null JSON string sends the request with
        // a null parameter map.
        if (request != null && request.toJson() != null) {
            // the request JSON is lower-cased and sent Base64-encoded as parameter "p"
            params = new HashMap<>(1);
            params.put("p", Base64.encodeToString(request.toJson().toLowerCase().getBytes(), Base64.NO_WRAP));
        } else {
            params = null;
        }
        String body = httpClient.request(url, params);
        // A null or empty body yields a null response rather than an exception. A body that is not
        // valid JSON, or that lacks status or msg, throws JSONException.
        if (!TextUtils.isEmpty(body)) {
            String decoded = new String(Base64.decode(body, Base64.DEFAULT));
            JSONObject json = new JSONObject(decoded);
            int status = json.getInt("status");
            String msg = json.getString("msg");
            String adType;
            // Any status other than 200 leaves type and data null, so status 404 gives
            // AdResponse(404, msg, null, null).
            if (status == 200) {
                adType = json.getString("adtype");
                data = json.getJSONObject("data");
            } else {
                adType = null;
            }
            response = new AdResponse(status, msg, adType, data);
        }
        return response;
    }
}
