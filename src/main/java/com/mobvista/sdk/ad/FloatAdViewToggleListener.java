/*
 * Click listener for the floating button that toggles the ad popup: a showing popup is dismissed,
 * and otherwise the popup is sized to the current screen and shown centered over the activity
 * window.
 */
package com.mobvista.sdk.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

final class FloatAdViewToggleListener implements View.OnClickListener {

    final FloatAdView floatAdView;

    FloatAdViewToggleListener(final FloatAdView view) {
        super();
        this.floatAdView = view;
    }

    @Override
    public final void onClick(final View v) {
        if (this.floatAdView.popupWindow.isShowing()) {
            this.floatAdView.popupWindow.dismiss();
        } else {
            if (this.floatAdView.popupWindow == null) {
                this.floatAdView.initPopupWindow();
            }

            // Screen size is read again before each show, so the popup size is computed from the
            // current screen rather than an earlier reading.
            this.floatAdView.initScreenSize();
            this.floatAdView.computePopupSize();

            this.floatAdView.popupWindow
                    .setWidth(this.floatAdView.popupWidth);

            this.floatAdView.popupWindow
                    .setHeight(this.floatAdView.popupHeight);

            // The context must be an Activity, since its window's decor view anchors the popup,
            // which is placed at center with a y offset of 20.
            this.floatAdView.popupWindow.showAtLocation(
                    ((Activity) this.floatAdView.context).getWindow()
                            .getDecorView(), Gravity.CENTER, 0, 20);

            // The button is hidden only once the popup actually shows.
            if (this.floatAdView.popupWindow.isShowing()) {
                this.floatAdView.floatingButton.setVisibility(View.GONE);
            }
        }
    }

}
