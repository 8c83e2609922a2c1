/*
 * Builds one ad request on a background thread and reports the outcome to the manager's message
 * handler as a code: 200 with the parsed ad, 300 for no ad, or 500 with error text. It reads
 * device, SDK, location and network data from the SDKManager that scheduled it and sends the
 * request through the manager's AdRequester. It then picks a parser from the ad type the server
 * returned. SDKManagerHandler turns those codes into listener callbacks on the UI thread.
 */
package com.mobvista.sdk.ad;

import android.location.Location;
import android.os.Build;
import android.os.Message;
import android.util.DisplayMetrics;

import com.mobvista.sdk.AdRequest;
import com.mobvista.sdk.AdResponse;
import com.mobvista.sdk.AdType;
import com.mobvista.sdk.device.TimestampUtil;
import com.mobvista.sdk.model.AdData;
import com.mobvista.sdk.model.FloatAd;
import com.mobvista.sdk.model.OverlayAd;

import java.net.SocketTimeoutException;

final class AdRequestTask implements Runnable {
    
    private AdType adType;
    final SDKManager manager;
    
    public AdRequestTask(SDKManager manager, AdType adType) {
        super();
        this.manager = manager;
        this.adType = adType;
    }

    @Override
    public final void run() {
        try {
            AdRequest adRequest = null;
            // Only the JSON request carries color and style; the manager's ad unit id goes in as
            // color and its keyword as style, and either may be null.
            if (adType == AdType.overlay) {
                // overlay请求方式
                adRequest = new CampaignAdRequest(adType);
            }
            else {
                // 其他类型请求方式
                adRequest = new JsonAdRequest(adType);
                ((JsonAdRequest) adRequest).setColor(this.manager.adUnitId);
                ((JsonAdRequest) adRequest).setStyle(this.manager.adKeyword);
            }

            // 以下为通用参数
            adRequest.setAndroidId(this.manager.deviceInfo.getAndroidId());
            adRequest.setAppKey(this.manager.sdkInfo.getAppKey());
            adRequest.setAppId(this.manager.sdkInfo.getAppId());
            adRequest.setDeviceModel(Build.MODEL);
            adRequest.setImei(this.manager.deviceInfo.getImei());
            adRequest.setLanguage(this.manager.deviceInfo.getLanguage());

            // 经纬度信息
            Location location = this.manager.locationHelper.getLastLocation();
            // Without a known last location, both coordinates are sent as 0.0.
            double latitude = 0.0, longitude = 0.0;
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
            adRequest.setLatitude(latitude);
            adRequest.setLongitude(longitude);

            adRequest.setNetworkType(this.manager.networkTypeHelper.getNetworkType());

            adRequest.setUserAgent(this.manager.userAgent);
            adRequest.setTimestamp(TimestampUtil.getTimestamp());
            adRequest.setOrientation(this.manager.deviceInfo.getOrientationType());

            adRequest.setMac(this.manager.deviceInfo.getMacAddress());

            // 获取屏幕信息
            DisplayMetrics dm = manager.context.getResources().getDisplayMetrics();
            // Sent as width x height in pixels, for example 1080x1920.
            adRequest.setScreenSize(dm.widthPixels + "x" + dm.heightPixels);

            AdResponse adResponse = manager.adRequester.requestAd(adRequest);
            // Statuses other than 200, 300 and 500 send no message, so the listener gets no
            // callback for them.
            if (adResponse.getStatus() == 200) {
                AdData adData = null;

                // The parser follows the type in the response, not the requested type; any type
                // other than overlay, compared ignoring case, is parsed as a float ad.
                if (AdType.overlay.toString().equalsIgnoreCase(adResponse.getAdType())) {
                    adData = OverlayAd.parse(adResponse.getData());
                }
                else {
                    adData = FloatAd.parse(adResponse.getData());
                }

                if (adData != null) {
                    Message message = new Message();
                    message.what = 200;
                    message.obj = adData;
                    manager.messageHandler.sendMessage(message);
                }
                else {
                    // A 200 reply whose data doesn't parse is reported as no ad rather than as an
                    // error.
                    manager.messageHandler.sendEmptyMessage(300);
                }
            }
            else if (adResponse.getStatus() == 300) {
                // 无广告
                manager.messageHandler.sendEmptyMessage(300);
            }
            else if (adResponse.getStatus() == 500) {
                // 服务端返回错误
                Message message = new Message();
                message.what = 500;
                message.obj = adResponse.getMessage();
                manager.messageHandler.sendMessage(message);
            }
        }
        catch (SocketTimeoutException e) {
            // Timeouts become a 500 with fixed text, so the listener sees a readable message.
            Message message = new Message();
            message.what = 500;
            message.obj = "request time out";
            manager.messageHandler.sendMessage(message);
        }
        catch (Exception e) {
            // Any other failure, including a null response, becomes a 500 carrying the exception's
            // message, which may itself be null.
            Message message = new Message();
            message.what = 500;
            message.obj = e.getLocalizedMessage();
            manager.messageHandler.sendMessage(message);
            e.printStackTrace();
        }
    }
    
}
