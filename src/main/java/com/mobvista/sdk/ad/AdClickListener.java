/*
 * A single callback, onAdClick, reporting a click on an ad.
 */
package com.mobvista.sdk.ad;

interface AdClickListener
{
    public abstract void onAdClick();
}
