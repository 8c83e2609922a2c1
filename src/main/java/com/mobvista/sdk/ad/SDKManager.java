/*
 * Public entry point for requesting app-wall, full-screen and overlay ads. Each show method stores
 * the listener (and, for full-screen ads, the unit id and keyword), then schedules an
 * AdRequestTask on the scheduler shared by all managers. The task reads this manager's helpers and
 * reports to messageHandler, and SDKManagerHandler posts the listener callbacks to uiHandler.
 */
package com.mobvista.sdk.ad;

import android.content.Context;
import android.os.Handler;

import com.mobvista.sdk.AdRequester;
import com.mobvista.sdk.AdType;
import com.mobvista.sdk.SdkInfo;
import com.mobvista.sdk.device.DeviceInfo;
import com.mobvista.sdk.device.LocationHelper;
import com.mobvista.sdk.device.NetworkTypeHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SDKManager {
    // Shared by every manager, so a manager leaves no threads of its own behind.
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
    Context context;
    AdListener adListener;
    AdRequester adRequester;// 请求广告组建
    DeviceInfo deviceInfo;
    // LocationHelper
    LocationHelper locationHelper;
    // NetworkType
    NetworkTypeHelper networkTypeHelper;
    // SdkInfo
    SdkInfo sdkInfo;
    String userAgent;
    String adUnitId;
    String adKeyword;
    /**
     * Bound to the looper of the thread that creates the manager, which is where all listener
     * callbacks run.
     */
    final Handler uiHandler = new Handler();
    // 内嵌全屏广告
    OverlayAdDialog overlayAd;

    public SDKManager(Context context) {
        this.context = context;
        this.adRequester = new AdRequester();
        this.deviceInfo = new DeviceInfo(context);
        this.locationHelper = new LocationHelper(context);
        this.networkTypeHelper = new NetworkTypeHelper(context);
        this.sdkInfo = new SdkInfo(context);
        this.userAgent = DeviceInfo.getUserAgent(context);
    }

    Handler messageHandler = new SDKManagerHandler(this);

    private void scheduleAdRequest(AdType adType) {
        scheduler.schedule(new AdRequestTask(this, adType), 0, TimeUnit.SECONDS);
    }

    public void showAppWall() {
        showAppWall(null);
    }

    /**
     * A new call replaces the listener, so a request still in flight reports to the latest one.
     */
    public void showAppWall(AdListener listener) {
        this.adListener = listener;
        this.scheduleAdRequest(AdType.appwall);
    }

    public void showFullScreenAd() {
        this.showFullScreenAd(null, null, null);
    }

    public void showFullScreenAd(AdListener listener) {
        this.showFullScreenAd(null, null, listener);
    }

    /**
     * AdRequestTask sends the unit id as the request's color and the keyword as its style.
     */
    public void showFullScreenAd(String adUnitId, String adKeyword, AdListener listener) {
        this.adUnitId = adUnitId;
        this.adKeyword = adKeyword;
        this.adListener = listener;

        this.scheduleAdRequest(AdType.full_screen);
    }

    public void showOverlayAd(AdListener listener) {
        this.adListener = listener;
        // The dialog is created once and reused; SDKManagerHandler loads overlay results into it.
        if (this.overlayAd == null) {
            this.overlayAd = new OverlayAdDialog(this.context);
        }
        scheduleAdRequest(AdType.overlay);
    }
}
