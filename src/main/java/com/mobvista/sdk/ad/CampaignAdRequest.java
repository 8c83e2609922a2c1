/*
 * Ad request that adds a list of campaign ids to the usual device and app fields, and serializes
 * them all into one JSON object for the server.
 */
package com.mobvista.sdk.ad;

import android.os.Build;

import com.mobvista.sdk.AdRequest;
import com.mobvista.sdk.AdType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignAdRequest extends AdRequest {

	private List<Long> campaignIds;

	public CampaignAdRequest() {
		super();
		// The no-argument form defaults to the banner ad type.
		setAdType(AdType.banner);
	}

	public CampaignAdRequest(final AdType type) {
		super();
		setAdType(type);
	}

	public final void setCampaignIds(final List<Long> campaignIds) {
		this.campaignIds = campaignIds;
	}

	@Override
	public final String toJson() {
		final JSONObject mainObj = new JSONObject();

		try {
			mainObj.put("appid", getAppId());
			mainObj.put("adtype", getAdType());
			mainObj.put("networktype", getNetworkType());
			mainObj.put("longitude", getLongitude());
			mainObj.put("latitude", getLatitude());
			mainObj.put("osver", Build.VERSION.RELEASE);
			mainObj.put("sdkver", "1.0.1");
			mainObj.put("imei", getImei());
			mainObj.put("language", getLanguage());
			mainObj.put("screensize", getScreenSize());
			mainObj.put("platform", getPlatform());
			mainObj.put("useragent", getUserAgent());
			mainObj.put("androidid", getAndroidId());
			mainObj.put("orientation", getOrientation());
			mainObj.put("timestamp", getTimestamp());
			mainObj.put("devicemodel", getDeviceModel());
			mainObj.put("sign", this.computeSign());
			mainObj.put("mac", getMac());

			final JSONArray arry = new JSONArray();
			// With no ids set, the key is still sent as an empty array.
			if (this.campaignIds != null) {
				for (final Long l : this.campaignIds) {
					// Each id is written as a primitive long, so a null element in the list would
					// fail here on unboxing.
					arry.put(l.longValue());
				}
			}
			mainObj.put("campaignids", arry);

		} catch (final JSONException e) {
			// A JSON failure is only printed, and the fields put so far are still returned as the
			// request body.
			e.printStackTrace();
		}

		return mainObj.toString();
	}
}
