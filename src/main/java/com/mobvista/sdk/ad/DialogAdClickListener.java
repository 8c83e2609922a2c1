/*
 * Pings the overlay ad's click URL on the dialog's scheduler when the web view reports a click,
 * skipping the ping when there is no ad or the URL is empty.
 */
package com.mobvista.sdk.ad;

import android.text.TextUtils;

import com.mobvista.sdk.http.HttpTask;

import java.util.concurrent.TimeUnit;

final class DialogAdClickListener implements AdClickListener {
    final OverlayAdDialog dialog;

    DialogAdClickListener(OverlayAdDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onAdClick() {
        if (dialog.adData != null && !TextUtils.isEmpty(dialog.adData.getClickUrl())) {
            dialog.scheduler.schedule(new HttpTask(dialog.adData.getClickUrl()), 0, TimeUnit.SECONDS);
        }
    }
}
