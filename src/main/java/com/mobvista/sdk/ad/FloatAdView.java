/*
 * Shows a draggable floating button as a system alert window, and a popup whose web view loads a
 * FloatAd's URL. The constructor reads the screen size and device data, adds the button through
 * the application's WindowManager, inflates the popup and schedules a FloatAdLoadTask right away.
 * Background work can hand results back through sendMessage to messageHandler, while listener
 * notifications are posted to uiHandler. Touch positions stored in the touch fields drive
 * moveFloatingButton and attachFloatingButtonToEdge. The host has to forward onPause, onResume,
 * onConfigurationChanged and onDestory so that the button and popup follow its lifecycle.
 */
package com.mobvista.sdk.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.mobvista.sdk.AdRequest;
import com.mobvista.sdk.AdRequester;
import com.mobvista.sdk.AdType;
import com.mobvista.sdk.Msg;
import com.mobvista.sdk.SdkInfo;
import com.mobvista.sdk.device.DeviceInfo;
import com.mobvista.sdk.device.LocationHelper;
import com.mobvista.sdk.device.NetworkTypeHelper;
import com.mobvista.sdk.device.ResourceUtils;
import com.mobvista.sdk.device.TimestampUtil;
import com.mobvista.sdk.model.FloatAd;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FloatAdView implements View.OnClickListener {

	/**
	 * Reload interval in seconds, because onClick divides elapsed milliseconds by 1000; 300 means
	 * five minutes.
	 */
	private final int clickInterval = 300;
	
    Context context;
    AdListener adListener;
    /**
     * Created with no arguments, so it is bound to the looper of the thread that builds this view,
     * and that thread must have one.
     */
    Handler uiHandler = new Handler();
    AdRequester adRequester;// 请求广告组建

    // 屏幕参数
    int screenWidth;
    int screenHeight;

    // 触摸区参数
    int touchX;
    int touchY;
    /**
     * The offsets are subtracted from touchX and touchY to get the window position of the button's
     * top-left corner.
     */
    int touchOffsetX;
    int touchOffsetY;
	int touchStartX;
	int touchStartY;
	int touchEndX;
	int touchEndY;

    // popup风格，颜色
    String style;
    String color;

    // popup显示所需参数
    int popupWidth;
    int popupHeight;
    private Button popupButton;
    private View popupView;
    /**
     * Millisecond timestamp that onClick compares with the current time to decide whether to
     * reload.
     */
    long preClickTime;
    WebView webView;

    // DeviceInfo
    DeviceInfo deviceInfo;

    // LocationHelper
    LocationHelper locationHelper;

    // NetworkType
    NetworkTypeHelper networkTypeHelper;

    // SdkInfo
    SdkInfo sdkInfo;

    // UserAgent
    String userAgent;

    // 悬浮窗口参数
    int backgroundRes;
    /**
     * Taken from the application context, so the button lives outside any activity window and
     * stays on screen until onDestory removes it.
     */
    WindowManager wManager = null;
    LayoutParams mParams = null;
    Button floatingButton;

    /**
     * Owned by this view and shut down in onDestory.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);

    FloatAd floatAd;

    /**
     * A background resource of 0 selects the default button drawable.
     */
    public FloatAdView(Context context, AdListener adListener) {
        this(context, 0, adListener);
    }

    @SuppressLint("InflateParams")
    public FloatAdView(Context context, int backgroundRes, AdListener adListener) {
        this.context = context;
        this.adListener = adListener;
        this.backgroundRes = backgroundRes;

        this.adRequester = new AdRequester();

        // The screen size has to be known before the button's starting position is set below.
        this.initScreenSize();

        this.deviceInfo = new DeviceInfo(context);
        this.locationHelper = new LocationHelper(context);
        this.networkTypeHelper = new NetworkTypeHelper(context);
        this.sdkInfo = new SdkInfo(context);
        this.userAgent = DeviceInfo.getUserAgent(context);
        
        this.floatingButton = new Button(context);

        // 获取WindowManager
        this.wManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // 设置LayoutParams(全局变量）相关参数
        this.mParams = new LayoutParams();
        // A system alert window needs the app to hold the SYSTEM_ALERT_WINDOW permission, or
        // addView fails.
        this.mParams.type = LayoutParams.TYPE_SYSTEM_ALERT; // 系统提示类型,重要
        this.mParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the app underneath.
        this.mParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;
        this.mParams.gravity = Gravity.TOP | Gravity.LEFT; // 调整悬浮窗口至左上角
        this.mParams.width = LayoutParams.WRAP_CONTENT;
        this.mParams.height = LayoutParams.WRAP_CONTENT;

        // Starts at the right edge, vertically near the middle; on a 1920-pixel-high screen, y is
        // (1920 - 20) / 2 = 950.
        this.mParams.x = this.screenWidth;
        this.mParams.y = (this.screenHeight - 20) / 2;

        if (backgroundRes > 0) {
            this.floatingButton.setBackgroundResource(backgroundRes);
        }
        else {
        	this.floatingButton.setBackgroundResource(ResourceUtils.getDrawableId(context, "btn_assistive"));
        }

        this.floatingButton.setOnTouchListener(new FloatAdViewTouchListener(this));

        this.floatingButton.setOnClickListener(new FloatAdViewToggleListener(this));

        // 显示悬浮按钮
        this.wManager.addView(this.floatingButton, this.mParams);

        // 初始化PopupWindow
        this.initPopupWindow();

        // The web view is looked up only when the popup layout inflated; without it, loadAd does
        // nothing.
        if (this.popupView != null) {
            this.webView = (WebView) this.popupView.findViewById(ResourceUtils.getViewId(context, "mobvista_webview"));
            WebSettings webSettings = this.webView.getSettings();
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            this.webView.setWebViewClient(new FloatAdViewWebClient(this));
        }

        // The first ad is requested as soon as the view exists; messageHandler is already set
        // because field initializers run before this body.
        this.scheduler.schedule(new FloatAdLoadTask(this), 0, TimeUnit.SECONDS);
    }

    final void initScreenSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
    }

    /**
     * Posting to uiHandler makes the listener run on the thread that built this view, even when
     * this is called from a scheduler thread.
     */
    void notifyAdShow() {
        this.uiHandler.post(new FloatAdViewShowNotifier(this));
    }

    /**
     * Lets background tasks hand results to messageHandler.
     */
    void sendMessage(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        this.messageHandler.sendMessage(message);
    }

    void notifyAdError(Msg msg) {
        this.uiHandler.post(new FloatAdViewErrorNotifier(this, msg));
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    final void initPopupWindow() {
        // The size must be computed first because the PopupWindow takes it at construction.
        this.computePopupSize();
        this.popupView = LayoutInflater.from(this.context).inflate(ResourceUtils.getLayoutId(context, "mobvista_floatadview"), null);
        popupWindow = new PopupWindow(this.popupView, this.popupWidth, this.popupHeight);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        this.popupButton = (Button) this.popupView.findViewById(ResourceUtils.getViewId(context, "mobvista_btn"));
        // Clicks on the popup's button are handled by this view's onClick.
        this.popupButton.setOnClickListener(this);
    }
    
    PopupWindow popupWindow;

    void loadAd(FloatAd ad) {
        if (this.webView != null) {
            this.webView.loadUrl(ad.getUrl());
        }
    }

    final void computePopupSize() {
        // Uses 95% of the width and 90% of the height, truncated, so 1080x1920 gives 1026x1728.
        this.popupWidth = (int) (this.screenWidth * 0.95);
        this.popupHeight = (int) (this.screenHeight * 0.9);
    }

    void notifyNoAd() {
        this.uiHandler.post(new FloatAdViewNoAdNotifier(this));
    }

    void moveFloatingButton() {
        // Subtracting the offsets keeps the point the finger grabbed under the finger while
        // dragging.
        this.mParams.x = this.touchX - this.touchOffsetX;
        this.mParams.y = this.touchY - this.touchOffsetY;
        this.wManager.updateViewLayout(this.floatingButton, this.mParams);
    }

    // 将悬浮按钮吸附到最近的屏幕边缘
    void attachFloatingButtonToEdge() {
        // Re-read so that the edges match the current orientation.
        this.initScreenSize();
        int bottomEdge = this.screenHeight - 100;
        // The top and bottom bands of 100 pixels take priority. Otherwise the side is chosen by
        // comparing the button's current x with half the width: with width 1080 and x 300, 540 -
        // 300 > 0 snaps it to x = 0, while x 700 snaps it to x = 1080.
        if (this.touchY < 100) {
            this.mParams.y = 0;
            this.mParams.x = this.touchX - this.touchOffsetX;
        }
        else if (this.touchY > bottomEdge) {
            this.mParams.y = this.screenHeight;
            this.mParams.x = this.touchX - this.touchOffsetX;
        }
        else if (this.screenWidth / 2 - this.mParams.x > 0) {
            this.mParams.x = 0;
            this.mParams.y = this.touchY - this.touchOffsetY;
        }
        else {
            this.mParams.x = this.screenWidth;
            this.mParams.y = this.touchY - this.touchOffsetY;
        }
        this.wManager.updateViewLayout(this.floatingButton, this.mParams);
    }

    /**
     * Fills the same fields as AdRequestTask, but always for the float-wall type and with this
     * view's color and style; a missing location is sent as 0.0, 0.0.
     */
    AdRequest buildAdRequest() {
        JsonAdRequest adRequest = new JsonAdRequest(AdType.floatwall);
        adRequest.setAndroidId(this.deviceInfo.getAndroidId());
        adRequest.setAppKey(this.sdkInfo.getAppKey());
        adRequest.setAppId(this.sdkInfo.getAppId());
        adRequest.setDeviceModel(Build.MODEL);
        adRequest.setImei(this.deviceInfo.getImei());
        adRequest.setLanguage(this.deviceInfo.getLanguage());

        // 经纬度信息
        Location location = this.locationHelper.getLastLocation();
        adRequest.setLatitude(location == null ? 0.0 : location.getLatitude());
        adRequest.setLongitude(location != null ? location.getLongitude() : 0.0);

        adRequest.setNetworkType(this.networkTypeHelper.getNetworkType());
        adRequest.setUserAgent(this.userAgent);
        adRequest.setTimestamp(TimestampUtil.getTimestamp());
        adRequest.setOrientation(this.deviceInfo.getOrientationType());
        adRequest.setMac(this.deviceInfo.getMacAddress());

        // 获取屏幕信息
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        adRequest.setScreenSize(dm.widthPixels + "x" + dm.heightPixels);
        adRequest.setColor(this.color);
        adRequest.setStyle(this.style);
        return adRequest;
    }

    @Override
    public void onClick(View v) {
        // The button is matched by the id that ResourceUtils returns for mobvista_btn.
        if (ResourceUtils.getViewId(this.context, "mobvista_btn") == v.getId()) {
            // Closing the popup brings the floating button back and tells the listener on the UI
            // thread.
            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
                this.floatingButton.setVisibility(View.VISIBLE);
                this.uiHandler.post(new FloatAdViewCloseNotifier(this));
            }

            // 超过时间间隔后重新加载广告
            if ((System.currentTimeMillis() - this.preClickTime) / 1000 > clickInterval) {
                // Integer division truncates, so 300.9 seconds counts as 300 and does not reload,
                // while 301 seconds does.
                this.scheduler.schedule(new FloatAdLoadTask(this), 0, TimeUnit.SECONDS);
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // 更新popuwindow
        if (this.popupWindow.isShowing()) {
            // Only a showing popup is resized; a hidden one keeps its old size.
            this.initScreenSize();
            this.computePopupSize();
            this.popupWindow.update(this.popupWidth, this.popupHeight);
        }
    }

    /**
     * Must run when the host is destroyed, because the button was added to the application's
     * window manager and would otherwise stay on screen.
     */
    public void onDestory() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        this.wManager.removeView(this.floatingButton);
        this.scheduler.shutdown();
    }

    public void onPause() {
        // GONE hides the button without removing it from the window manager.
        this.floatingButton.setVisibility(View.GONE);
    }

    public void onResume() {
        // Leaves the button hidden while the popup is showing.
        if (!this.popupWindow.isShowing()) {
            this.floatingButton.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Created during field initialization, on the constructing thread, before the constructor
     * schedules the first load.
     */
    Handler messageHandler = new FloatAdViewMessageHandler(this);
    
    Handler resultHandler = new FloatAdViewClickHandler(this);
}
