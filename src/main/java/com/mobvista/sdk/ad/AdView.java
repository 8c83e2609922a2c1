/*
 * A RelativeLayout that shows ads in one of two modes. In banner mode the constructor first asks
 * ApkDownloader to fill adList from the mvdl folder, and if items are found it inflates an install
 * view and binds the first item. Otherwise, and always in text mode, it builds a WebView and
 * registers a screen receiver. In web mode, window visibility starts and stops a scheduler that
 * runs AdViewRequestTask. The static helpers that take the view as an argument build requests,
 * render HTML, fire impression and click URLs on a shared scheduler, and post notifications to
 * uiHandler.
 */
package com.mobvista.sdk.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobvista.sdk.AdList;
import com.mobvista.sdk.AdRequest;
import com.mobvista.sdk.AdRequester;
import com.mobvista.sdk.AdType;
import com.mobvista.sdk.Msg;
import com.mobvista.sdk.SdkInfo;
import com.mobvista.sdk.device.ApkDownloader;
import com.mobvista.sdk.device.DeviceInfo;
import com.mobvista.sdk.device.LocationHelper;
import com.mobvista.sdk.device.NetworkTypeHelper;
import com.mobvista.sdk.device.ResourceUtils;
import com.mobvista.sdk.device.TimestampUtil;
import com.mobvista.sdk.http.HttpTask;
import com.mobvista.sdk.model.AdData;
import com.mobvista.sdk.model.AdItem;
import com.mobvista.sdk.model.BannerAd;
import com.mobvista.sdk.model.TextAd;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AdView extends RelativeLayout
{
    AdListener adListener;
    boolean visible;
    /**
     * Seconds between refreshes. The setter and the XML attribute both keep it within 15 to 30,
     * and it starts at 20.
     */
    long refreshTime = 20L;
    /**
     * Compared case-insensitively with "banner" and "text" throughout. The AdType constructors set
     * it only after this(context, null, 0) has already chosen the layout from the default or the
     * XML value.
     */
    String adType = "banner";
    String userAgent;
    /**
     * Shared by every view, so a view leaves no threads of its own behind.
     */
    static final ScheduledExecutorService requestScheduler = Executors.newScheduledThreadPool(2);
    LocationHelper locationProvider;
    AdList adList;
    NetworkTypeHelper networkStatus;
    AdRequester adRequester;
    DeviceInfo deviceInfo;
    AdPool adPool;
    private BroadcastReceiver screenReceiver;
    /**
     * Lets onAttachedToWindow register the receiver again only after a detach has unregistered it.
     */
    private boolean receiverRegistered;
    AdData adData;
    /**
     * Set by startRefresh and cleared by stopRefresh before the executor is shut down.
     */
    boolean running;
    SdkInfo sdkInfo;
    Handler contentHandler;
    /**
     * Target of sendMessage, so messages are handled on the thread that built the view.
     */
    Handler messageHandler;
    WebView webView;
    /**
     * Carries the AdCacheLoadTask posts made by bindAd.
     */
    private final Handler refreshHandler;
    /**
     * Receives the error, show and no-ad notifier posts, which run on the looper of the thread
     * that constructed the view.
     */
    final Handler uiHandler;
    /**
     * Replaced by each startRefresh and set to null by stopRefresh, so scheduleRefresh needs a
     * startRefresh since the last stop.
     */
    private ScheduledExecutorService refreshScheduler;
    /**
     * Per-item counts of how often the install tip was shown, keyed by AdItem.getKey().
     */
    private SharedPreferences tipPrefs;
    private ImageView bannerView;
    private TextView titleView;
    private Button ctaButton;
    
    public AdView(Context context)
    {
        this(context, null, 0);
    }
    
    public AdView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public AdView(Context context, AttributeSet attrs, int defStyle)
    {
        // Each Handler below binds to the current thread's Looper, so the view must be constructed
        // on a looper thread such as the main thread.
        super(context, attrs, defStyle);
        this.refreshHandler = new Handler();
        this.uiHandler = new Handler();
        this.adPool = new AdPool();
        this.adList = new AdList();
        this.refreshScheduler = Executors.newScheduledThreadPool(2);
        this.contentHandler = new AdViewClickHandler(this);
        this.messageHandler = new AdViewMessageHandler(this);
        // Attributes are read before the layout is chosen, so an XML adtype of text skips the
        // download and install path entirely.
        if (attrs != null) {
            this.readAttributes(attrs);
        }

        if (this.adType.equalsIgnoreCase("banner")) {
            File downloadDir = Environment.getExternalStoragePublicDirectory("mvdl");
            // The install view is used only if adList already holds items when download returns.
            new ApkDownloader(this.getContext()).download(downloadDir, this.adList);
            this.tipPrefs = this.getContext().getSharedPreferences("apk_tip_count", Context.MODE_PRIVATE);
            // downloaded apks waiting for install are shown instead of web ads
            if (this.adList != null && this.adList.size() > 0) {
                // Inflating with this layout as root attaches the install view directly to the
                // AdView.
                View installView = LayoutInflater.from(this.getContext()).inflate(ResourceUtils.getLayoutId(this.getContext(), "mobvista_install_view"), this);
                this.bannerView = (ImageView)installView.findViewById(ResourceUtils.getViewId(this.getContext(), "mobvista_img"));
                this.titleView = (TextView)installView.findViewById(ResourceUtils.getViewId(this.getContext(), "mobvista_text2"));
                this.ctaButton = (Button)installView.findViewById(ResourceUtils.getViewId(this.getContext(), "mobvista_btn"));
                // Only the first downloaded item is bound. Each later item is left to the
                // AdCacheLoadTask that bindAd schedules.
                this.bindAd(this.adList.getFirst());
            } else {
                this.setupWebView();
            }
        } else {
            this.setupWebView();
        }
    }
    
    public AdView(Context context, AdType type, long refreshTime, AdListener listener)
    {
        this(context, null, 0);
        this.setAdType(type);
        this.setRefreshTime(refreshTime);
        this.adListener = listener;
    }
    
    public AdView(Context context, AdType type, Long refreshTime)
    {
        this(context, type, refreshTime.longValue(), null);
    }
    
    public AdView(Context context, AdListener listener)
    {
        this(context, AdType.banner, 20L, listener);
    }

    /**
     * Only the web path registers the screen receiver and creates the helpers that buildRequest
     * reads, so buildRequest needs this method to have run.
     */
    final void setupWebView()
    {
        screenReceiver = new ScreenReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        getContext().registerReceiver(screenReceiver, filter);
        receiverRegistered = true;

        adRequester = new AdRequester();
        deviceInfo = new DeviceInfo(getContext());
        locationProvider = new LocationHelper(getContext());
        networkStatus = new NetworkTypeHelper(getContext());
        sdkInfo = new SdkInfo(getContext());
        // Clears any previously added child before the WebView becomes the only content.
        removeAllViews();

        webView = new WebView(getContext());
        webView.setWebViewClient(new AdViewWebClient(this));

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Read once here and sent with every request that buildRequest builds.
        userAgent = webView.getSettings().getUserAgentString();

        // Wraps content, adds a 3-pixel margin on each side and centres vertically in the layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = 3;
        params.rightMargin = 3;
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        addView(webView, params);
    }
    
    /**
     * The delay is in seconds. startRefresh passes 0 so that the first request goes out at once.
     */
    void scheduleRefresh(long delay){
    	AdViewRequestTask task = new AdViewRequestTask(this);
    	refreshScheduler.schedule(task, delay, TimeUnit.SECONDS);
    }
    
    public void validAdType(String adType){
    	// Case-insensitive, so "Banner" and "TEXT" pass, and anything else throws.
    	if ((!adType.equalsIgnoreCase("banner")) && (!adType.equalsIgnoreCase("text"))) {
            throw new IllegalArgumentException("adType should be banner or text ");
        }
    }
    
    public void validRefreshTime(long refreshTime){
    	// Both bounds are inclusive: 15 and 30 pass, while 14 or 31 throw.
    	if((refreshTime < 15L) || (refreshTime > 30L)){
            throw new IllegalArgumentException("Refresh time should be between 15 to 30 seconds ");
    	}
    }
    
    private void readAttributes(AttributeSet attrs)
    {
        if (attrs != null) {
            int count = attrs.getAttributeCount();

            // Names are matched exactly. An invalid value throws out of the constructor. A
            // refreshtime attribute that is not an integer falls back to 20.
            for(int index = 0; index < count; ++index) {
                String name = attrs.getAttributeName(index);
                if ("refreshtime".equals(name)) {
                    this.refreshTime = attrs.getAttributeIntValue(index, 20);
                    this.validRefreshTime(this.refreshTime);
                }

                if ("adtype".equals(name)) {
                    this.adType = attrs.getAttributeValue(index);
                    this.validAdType(this.adType);
                }
            }

        }
    }
    
    /**
     * Shows one downloaded item in the install view and schedules AdCacheLoadTask. tipPrefs and
     * the three install views must already be set, which happens only on the banner install path.
     */
    void bindAd(AdItem item)
    {
        String key = item.getKey();
        int shownCount = this.tipPrefs.getInt(key, 0);
        // the install tip is shown at most a few times per item
        if (shownCount <= 5) {
            // Counts 0 through 5 show the tip, so an item is shown six times. After that the
            // stored count is 6, and later calls skip straight to the task with no delay.
            this.bannerView.setBackgroundDrawable(item.getImage());
            this.titleView.setText(item.getTitle());
            this.ctaButton.setTag(item.getTag());
            this.ctaButton.setOnClickListener(new ClickListener(this));
            // commit writes synchronously, so the new count is stored before the next task is
            // posted.
            this.tipPrefs.edit().putInt(key, shownCount + 1).commit();
            // refreshTime is in seconds, so 20 gives a delay of 20000 ms.
            this.refreshHandler.postDelayed(new AdCacheLoadTask(this), this.refreshTime * 1000L);
        } else {
            this.refreshHandler.postDelayed(new AdCacheLoadTask(this), 0L);
        }
    }

    static void sendMessage(AdView view, int what, Object obj)
    {
        // Wraps what and obj in a Message that messageHandler processes on its own thread.
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        view.messageHandler.sendMessage(message);
    }

    static void postError(AdView view, Msg msg)
    {
        view.uiHandler.post(new AdViewErrorNotifier(view, msg));
    }

    static void onAdClicked(AdView view, String url)
    {
        // The click URL is requested on the shared scheduler without waiting. The current adData's
        // pool entry is then replaced by the same object marked clicked. adData must be set before
        // this call.
        requestScheduler.schedule(new HttpTask(url), 0L, TimeUnit.SECONDS);
        view.adPool.remove(view.adData);
        view.adData.setClicked(true);
        view.adPool.add(view.adData);
    }

    static void postShow(AdView view)
    {
        view.uiHandler.post(new AdViewShowNotifier(view));
    }

    /**
     * The cast must match adType: banner expects BannerAd and any other type expects TextAd,
     * otherwise a ClassCastException is thrown. Each URL and the text are HTML-encoded before
     * being substituted into the template.
     */
    static void showAd(AdView view, AdData data)
    {
        view.webView.clearView();
        String html;
        if (view.adType.equalsIgnoreCase("banner")) {
            BannerAd banner = (BannerAd) data;
            html = "<!DOCTYPE html><html><style> html,body,img,a{margin:0; padding:0;}  img{margin-bottom:-5px}</style><body style=\"text-align:center\"><a href=\"${redirecturl}\"><img src=\"${img}\" /></a></body></html>"
                    .replace("${img}", TextUtils.htmlEncode(banner.getImageUrl())).replace("${redirecturl}", TextUtils.htmlEncode(banner.getClickUrl()));
        } else {
            TextAd text = (TextAd) data;
            html = "<!DOCTYPE html><html><head>${style}</head><body><a href='${redirecturl}'><p><marquee onMouseOut='this.start()' onMouseOver='this.stop()' behavior='scroll'>${text}</marquee></p></a></body></html>"
                    .replace("${redirecturl}", TextUtils.htmlEncode(text.getClickUrl())).replace("${text}", TextUtils.htmlEncode(text.getText()))
                    .replace("${style}",
                    "<style>* { -webkit-tap-highlight-color: rgba(0,0,0,0);} html,body,a{margin:0; padding:0;}     a:link { text-decoration: none;color:#808080} a:visited{text-decoration: none;color:#808080} p{padding-top:5px;padding-bottom:5px} </style>");
        }
        // The finished markup is stored on the AdData as well as loaded into the WebView.
        data.setHtml(html);
        // With a null base URL the markup loads with no page origin. Links are followed through
        // AdViewWebClient.
        view.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Stops whatever the web view is still loading before the next ad replaces it.
     */
    final void stopWebViewLoading()
    {
        this.webView.stopLoading();
    }

    static void postNoAd(AdView view)
    {
        view.uiHandler.post(new AdViewNoAdNotifier(view));
    }

    static void trackAd(AdView view)
    {
        // Requests the current adData's impression URL on the shared scheduler, so adData must be
        // set first.
        requestScheduler.schedule(new HttpTask(view.adData.getImpressionUrl()), 0L, TimeUnit.SECONDS);
    }

    static AdRequest buildRequest(AdView view)
    {
        // Starts as CampaignAdRequest, and text switches to TextAdRequest. Only banner sets
        // campaign ids, taken from the pool.
        AdRequest request = new CampaignAdRequest();
        if (view.adType.equalsIgnoreCase("text")) {
            request = new TextAdRequest();
        }
        if (view.adType.equalsIgnoreCase("banner")) {
            ((CampaignAdRequest) request).setCampaignIds(view.adPool.getAdIds());
        }
        request.setAndroidId(view.deviceInfo.getAndroidId());
        request.setAppKey(view.sdkInfo.getAppKey());
        request.setAppId(view.sdkInfo.getAppId());
        request.setDeviceModel(Build.MODEL);
        request.setImei(view.deviceInfo.getImei());
        request.setLanguage(view.deviceInfo.getLanguage());
        Location location = view.locationProvider.getLastLocation();
        // With no last known location, both coordinates are sent as 0.0.
        request.setLatitude(location == null ? 0.0 : location.getLatitude());
        request.setLongitude(location != null ? location.getLongitude() : 0.0);
        request.setOrientation(view.deviceInfo.getOrientationType());
        request.setMac(view.deviceInfo.getMacAddress());
        request.setNetworkType(view.networkStatus.getNetworkType());
        request.setUserAgent(view.userAgent);
        request.setTimestamp(TimestampUtil.getTimestamp());
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
        // Screen size in pixels as width x height, for example 1080x1920.
        request.setScreenSize(metrics.widthPixels + "x" + metrics.heightPixels);
        return request;
    }
    
    public AdListener getAdListener()
    {
        return this.adListener;
    }
    
    public long getRefreshTime()
    {
        return this.refreshTime;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // setupWebView has registered the receiver already unless the view was detached since.
        if ((this.adList == null || this.adList.size() <= 0) && !this.receiverRegistered) {
            // Same two actions as in setupWebView: screen off and user present.
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            this.getContext().registerReceiver(this.screenReceiver, filter);
            this.receiverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, as after an earlier detach or on the install path. The exception is ignored.
        try {
            this.getContext().unregisterReceiver(this.screenReceiver);
            this.receiverRegistered = false;
        } catch (Exception e) {
            ;
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
        // Only the web path refreshes. VISIBLE starts refreshing, and INVISIBLE or GONE stop it.
        if (this.adList == null || this.adList.size() <= 0) {
            if (visibility == View.VISIBLE) {
                this.visible = true;
                this.startRefresh();
            } else {
                this.visible = false;
                this.stopRefresh();
            }
        }
    }

    final void stopRefresh()
    {
        // running is cleared before shutdown so that anything reading it sees the stop first.
        this.running = false;
        try {
            if (this.refreshScheduler != null) {
                // shutdown refuses new tasks. By default, delayed tasks that are already queued
                // still run.
                this.refreshScheduler.shutdown();
                this.refreshScheduler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void startRefresh()
    {
        this.running = true;
        // A new executor each time, because a shut-down executor cannot accept tasks again.
        this.refreshScheduler = Executors.newScheduledThreadPool(2);
        this.scheduleRefresh(0L);
    }
    
    public void setAdListener(AdListener listener)
    {
        this.adListener = listener;
    }
    
    public void setAdType(AdType type)
    {
        Log.i("MobvistaSDK", "adType = " + type.toString());
        // Validates before storing, so an invalid type leaves adType unchanged. The layout is not
        // rebuilt for the new type.
        this.validAdType(type.toString());
        this.adType = type.toString();
    }
    
    public void setRefreshTime(long refreshTime)
    {
        // Validates first, so an out-of-range value throws and keeps the old interval.
        this.validRefreshTime(refreshTime);
        this.refreshTime = refreshTime;
    }
    
}
