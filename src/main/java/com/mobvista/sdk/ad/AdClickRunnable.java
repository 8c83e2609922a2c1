package com.mobvista.sdk.ad;

/**
 * An implementation of {@link Runnable} that notifies the ad click listener of the webview.
 */
final class AdClickRunnable implements Runnable {
    final RichMediaWebViewClient client;

    /**
     * Constructor
     *
     * @param client a {@link RichMediaWebViewClient}
     */
    AdClickRunnable(RichMediaWebViewClient client) {
        super();
        this.client = client;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        // The client posts this only when adClickListener is non-null.
        client.webView.adClickListener.onAdClick();
    }
}
