package com.mobvista.sdk.model;

import android.graphics.drawable.Drawable;

/**
 * A downloaded app waiting to be installed: its package (key), icon, label and APK path (tag).
 */
public final class AdItem {
    private final String key;
    private final Drawable image;
    private final String title;
    private final String tag;

    public AdItem(String key, Drawable image, String title, String tag) {
        this.key = key;
        this.image = image;
        this.title = title;
        this.tag = tag;
    }

    public final String getKey() {
        return key;
    }

    public final Drawable getImage() {
        return image;
    }

    public final String getTitle() {
        return title;
    }

    public final String getTag() {
        return tag;
    }
}
