/*
 * Turns the codes sent by AdRequestTask into actions on the handler's thread. A 200 posts a show
 * notification and then opens RichMediaActivity for a float ad or loads an overlay ad into the
 * manager's dialog; 300 posts a no-ad notification; 500 posts an error. Listener callbacks are
 * posted to the manager's uiHandler, and other codes are ignored.
 */
package com.mobvista.sdk.ad;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mobvista.sdk.Msg;
import com.mobvista.sdk.model.AdData;
import com.mobvista.sdk.model.FloatAd;
import com.mobvista.sdk.model.OverlayAd;

final class SDKManagerHandler extends Handler {
    final SDKManager manager;

    SDKManagerHandler(SDKManager manager) {
        super();
        this.manager = manager;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 200) {
            // 请求成功
            AdData adData = (AdData) msg.obj;

            // 通知广告展示
            manager.uiHandler.post(new AdShowRunnable(manager));
            // Other ad types get the show notification and nothing more.
            if (adData instanceof FloatAd) {
                FloatAd floatAd = (FloatAd) adData;
                Intent intent = new Intent(manager.context, RichMediaActivity.class);
                // The ad travels as an intent extra, so FloatAd has to be serializable or
                // parcelable.
                intent.putExtra("richmedia_ad", floatAd);
                try {
                    manager.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("MobvistaSDK",
                            "Could not handle intent action: " + intent.getAction()
                                    + ". Perhaps you forgot to declare com.mobvista.sdk.ad.RichMediaActivity in your Android manifest file.");
                }
            }
            else if (adData instanceof OverlayAd) {
                manager.overlayAd.setAdData((OverlayAd) adData);
                manager.overlayAd.loadAd();
            }
        }
        else if (msg.what == 300) {
            // 无广告
            // 通知无广告
            manager.uiHandler.post(new NoAdRunnable(manager));
        }
        else if (msg.what == 500) {
            // 请求出错
            Msg failMsg = new Msg();
            failMsg.setStatus(500);
            // A 500 with no text falls back to a fixed message; the status is always 500.
            String message = msg.obj == null ? "unkonw error" : msg.obj.toString();
            failMsg.setMsg(message);
            // 通知广告错误
            manager.uiHandler.post(new AdErrorRunnable(manager, failMsg));
        }
    }
}
