/*
 * Touch listener that lets the floating button be dragged: a press records where the finger is, a
 * move repositions the button, and a release snaps it to an edge and decides whether the gesture
 * was a drag or a tap. It writes the touch fields that the float view reads when moving and
 * attaching the button, and swaps the normal and pressed drawables unless the caller set its own
 * background.
 */
package com.mobvista.sdk.ad;

import android.view.MotionEvent;
import android.view.View;

import com.mobvista.sdk.device.ResourceUtils;

final class FloatAdViewTouchListener implements View.OnTouchListener {
    final FloatAdView floatAdView;
    FloatAdViewTouchListener(final FloatAdView view) {
        super();
        this.floatAdView = view;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        boolean consumed = false;

        // The raw position is stored before the switch on every event, so moveFloatingButton sees
        // the latest point, with y reduced by 25.
        this.floatAdView.touchX = (int) event.getRawX();
        this.floatAdView.touchY = (int) (event.getRawY() - 25);

        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:

            // The pressed and normal drawables are swapped only while no background of the caller's is set.
            if (this.floatAdView.backgroundRes <= 0) {
                this.floatAdView.floatingButton
                        .setBackgroundResource(ResourceUtils.getDrawableId(
                                this.floatAdView.context,
                                "btn_assistive"));
            }

            this.floatAdView.attachFloatingButtonToEdge();
            this.floatAdView.touchEndX = (int) event.getRawX();
            this.floatAdView.touchEndY = (int) event.getRawY();

            // This is the straight-line distance between the press and release points; for
            // example, a start of (100,100) and an end of (109,112) gives sqrt(81+144) = 15, which
            // counts as a drag.
            final double dis = Math.sqrt((Math
                    .abs((this.floatAdView.touchStartX - this.floatAdView.touchEndX))
                    * Math.abs(this.floatAdView.touchStartX
                    - this.floatAdView.touchEndX) + Math
                    .abs((this.floatAdView.touchStartY - this.floatAdView.touchEndY))
                    * Math.abs(this.floatAdView.touchStartY
                    - this.floatAdView.touchEndY)));
            // Returning true for a move of 15 pixels or more consumes the release, so the click
            // listener does not fire, while shorter moves stay taps.
            if (dis >= 15) {
                consumed = true;
            }

            break;
        case MotionEvent.ACTION_DOWN:
            // These hold the finger's offset inside the button and the start point for the
            // distance measured on release.
            this.floatAdView.touchOffsetX = (int) event.getX();
            this.floatAdView.touchOffsetY = (int) event.getY();

            this.floatAdView.touchStartX = (int) event.getRawX();
            this.floatAdView.touchStartY = (int) event.getRawY();

            if (this.floatAdView.backgroundRes <= 0) {
                this.floatAdView.floatingButton
                    .setBackgroundResource(ResourceUtils.getDrawableId(
                            this.floatAdView.context,
                            "btn_assistivetouch_pressed"));
            }
            break;
            
        case MotionEvent.ACTION_MOVE:
            if (this.floatAdView.backgroundRes <= 0) {
                this.floatAdView.floatingButton
                    .setBackgroundResource(ResourceUtils.getDrawableId(
                            this.floatAdView.context,
                            "btn_assistivetouch_pressed"));
            }
            
            this.floatAdView.moveFloatingButton();
            break;
        default:
            break;
        }

        return consumed;
    }
}
