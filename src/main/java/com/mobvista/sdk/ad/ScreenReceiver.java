package com.mobvista.sdk.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the AdView's refresh while the screen is off and starts it again once the user is back.
 */
final class ScreenReceiver extends BroadcastReceiver {
    final AdView adView;

    ScreenReceiver(AdView view) {
        this.adView = view;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            adView.stopRefresh();
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            adView.startRefresh();
        }
    }
}
