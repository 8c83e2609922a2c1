/*
 * Shows an overlay ad in a popup built from the mobvista_addialog layout. Callers set the ad with
 * setAdData and then call loadAd, which starts an image load. BitmapLoadCallback later fills the
 * web view and shows the popup, and DialogAdClickListener pings the click URL when the web view
 * reports a click. The close button, handled by onClick, dismisses the popup and clears the web
 * view.
 */
package com.mobvista.sdk.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.mobvista.sdk.device.ResourceUtils;
import com.mobvista.sdk.image.ImageLoader;
import com.mobvista.sdk.model.OverlayAd;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class OverlayAdDialog implements View.OnClickListener {
    Context context;
    RichMediaWebView webView;
    PopupWindow popupWindow;
    private Button closeButton;
    String htmlContent;
    OverlayAd adData;
    int adWidth;
    private ImageLoader imageLoader;
    private View contentView;
    /**
     * Shared with BitmapLoadCallback and DialogAdClickListener for the impression and click pings.
     */
    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);

    public OverlayAdDialog(Context context) {
        super();
        this.context = context;
        this.imageLoader = new ImageLoader(this.context);

        this.contentView = LayoutInflater.from(context).inflate(
                ResourceUtils.getLayoutId(context, "mobvista_addialog"), null);
        popupWindow = new PopupWindow(this.contentView);
        popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        this.closeButton = (Button) this.contentView.findViewById(ResourceUtils.getViewId(context,
                "mobvista_btn"));
        this.closeButton.setOnClickListener(this);

        // The layout's mobvista_webview has to be a RichMediaWebView, or this cast throws.
        this.webView = (RichMediaWebView) this.contentView.findViewById(ResourceUtils.getViewId(context,
                "mobvista_webview"));
        this.webView.setAdOnClickListener(new DialogAdClickListener(this));
    }

    /**
     * Needs setAdData first; with no ad data, this throws a NullPointerException.
     */
    public final void loadAd() {
        this.webView.setAppName(this.adData.getAppName());
        this.imageLoader.loadImage(this.adData.getImageUrl(), new BitmapLoadCallback(this));
    }

    public final void setAdData(OverlayAd adData) {
        this.adData = adData;
    }

    @Override
    public final void onClick(View v) {
        if (ResourceUtils.getViewId(context, "mobvista_btn") == v.getId()) {
            this.popupWindow.dismiss();
            // Clearing the content, cache and history keeps a reused dialog from showing the
            // previous ad.
            this.webView.clearView();
            this.webView.clearCache(true);
            this.webView.clearHistory();
        }
    }
}
