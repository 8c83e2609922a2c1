/*
 * Stand-in for the Google Mobile Ads request (see AdView beside it): nothing to configure.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
