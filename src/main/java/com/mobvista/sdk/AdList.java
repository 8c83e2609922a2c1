package com.mobvista.sdk;

import com.mobvista.sdk.model.AdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded apps waiting to be installed, walked once from getFirst() on.
 */
public final class AdList {
    private final List<AdItem> items = new ArrayList<AdItem>();
    private int index;

    public final void add(AdItem item) {
        items.add(item);
    }

    public final int size() {
        return items.size();
    }

    public final AdItem getFirst() {
        index = 0;
        return items.get(0);
    }

    /**
     * The item after the last one returned, or null when none is left.
     */
    public final AdItem next() {
        index++;
        return index < items.size() ? items.get(index) : null;
    }
}
