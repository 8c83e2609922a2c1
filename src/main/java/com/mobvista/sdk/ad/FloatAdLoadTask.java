/*
 * Background task that asks the server for a float ad and hands the result to the view's message
 * handler as code 200, 300 or 500, which that handler turns into show, no-ad and error callbacks.
 */
package com.mobvista.sdk.ad;

import com.mobvista.sdk.AdResponse;
import com.mobvista.sdk.model.FloatAd;

import java.io.IOException;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * Requests a float ad in the background. The outcome returns through sendMessage or messageHandler.
 */
final class FloatAdLoadTask implements Runnable {

    final FloatAdView floatAdView;

    FloatAdLoadTask(final FloatAdView view) {
        super();
        this.floatAdView = view;
    }

    @Override
    public final void run() {
        try {
            final AdResponse response = this.floatAdView.adRequester.requestAd(this.floatAdView.buildAdRequest());

            // Statuses other than 200, 300 and 500 send no message, so the view hears nothing
            // back.
            if (response.getStatus() == 200) {

                // The time of a successful response is recorded before parsing, so it is set even
                // when the data parses to nothing.
                this.floatAdView.preClickTime = System.currentTimeMillis();

                final FloatAd ad = FloatAd.parse(response.getData());
                // A 200 response whose data does not parse into an ad is reported as no ad rather
                // than as an error.
                if (ad != null) {
                    this.floatAdView.sendMessage(200, ad);
                } else {
                    this.floatAdView.messageHandler.sendEmptyMessage(300);
                }

            } else if (response.getStatus() == 300) {
                // no ad
                this.floatAdView.messageHandler.sendEmptyMessage(300);
            } else if (response.getStatus() == 500) {
                // error
                this.floatAdView.sendMessage(500, response.getMessage());
            }
        } catch (final ParseException e) {
            // Each failure, whatever its type, is reported as code 500 with the exception's
            // message, which may be null, and the message handler then supplies a default text.
            e.printStackTrace();
            this.floatAdView.sendMessage(500, e.getMessage());
        } catch (final ClientProtocolException e) {
            e.printStackTrace();
            this.floatAdView.sendMessage(500, e.getMessage());
        } catch (final IOException e) {
            e.printStackTrace();
            this.floatAdView.sendMessage(500, e.getMessage());
        } catch (final JSONException e) {
            e.printStackTrace();
            this.floatAdView.sendMessage(500, e.getMessage());
        } catch (final Exception e) {
            this.floatAdView.sendMessage(500, e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
