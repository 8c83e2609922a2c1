/*
 * Runs once the overlay ad's image has been loaded to a local file. It wraps the image in a link
 * to the ad's redirect URL, loads that HTML into the dialog's web view, shows the popup centered
 * over the activity and pings the impression URL. A null bitmap is ignored, and any failure along
 * the way dismisses the popup.
 */
package com.mobvista.sdk.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;

import com.mobvista.sdk.http.HttpTask;
import com.mobvista.sdk.image.ImageCallback;

import java.util.concurrent.TimeUnit;

final class BitmapLoadCallback implements ImageCallback {
    final OverlayAdDialog dialog;

    BitmapLoadCallback(OverlayAdDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String imagePath) {
        if (bitmap != null) {
            try {
                // The 300 becomes the image's max-height, written into the page as 300px.
                dialog.adWidth = 300;

                // 加载html影层
                StringBuilder htmlSb = new StringBuilder();
                htmlSb
                        .append("<!DOCTYPE html>")
                        .append("<html><head><style>img{width:98%;} html,body,img,a{margin:0;padding:0} body,html{width: 100%; height: 100%}</style></head>")
                        .append(
                                "<body style=\"text-align:center\"><a href=\"${redirecturl}\"><img src=\"${img}\"  style='max-height:{maxheight}' /></a></body>")
                        .append("</html>");

                // Values are HTML-encoded because they land inside attribute quotes; the
                // max-height placeholder has no dollar sign, so it is replaced by its own exact
                // text.
                dialog.htmlContent = htmlSb.toString().replace("${img}", TextUtils.htmlEncode("file:///" + imagePath))
                        .replace("${redirecturl}", TextUtils.htmlEncode(dialog.adData.getRedirectUrl()))
                        .replace("{maxheight}", dialog.adWidth + "px");
                dialog.webView.loadDataWithBaseURL(null, dialog.htmlContent, "text/html", "utf-8", null);
                // The dialog's context has to be an Activity; otherwise the cast throws and the
                // catch below dismisses the popup.
                dialog.popupWindow.showAtLocation(((Activity) dialog.context).getWindow().getDecorView(), Gravity.CENTER,
                        0, 0);
                if (dialog.adData != null && !TextUtils.isEmpty(dialog.adData.getImpressionUrl())) {
                    dialog.scheduler.schedule(new HttpTask(dialog.adData.getImpressionUrl()), 0, TimeUnit.SECONDS);
                }
            } catch (Exception e) {
                dialog.popupWindow.dismiss();
                e.printStackTrace();
            }
        }
    }
}
