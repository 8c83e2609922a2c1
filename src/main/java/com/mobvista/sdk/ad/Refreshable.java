package com.mobvista.sdk.ad;

interface Refreshable
{
    public abstract void refresh();
}
