/*
 * Keeps a list of ad records capped by a static size limit, hands them out in round-robin order
 * through next() and reports their ids. The limit is shared by all pools and is checked on each
 * add, so changing it affects only later adds.
 */
package com.mobvista.sdk.ad;

import com.mobvista.sdk.model.AdData;

import java.util.ArrayList;
import java.util.List;

public final class AdPool {

    private int index;
    private List<AdData> ads = new ArrayList<AdData>(maxSize);
    public static int maxSize = 8;

    /**
     * @param maxSize the maxSize to set
     */
    public static void setMaxSize(int maxSize) {
        AdPool.maxSize = maxSize;
    }

    public final int size() {
        return this.ads.size();
    }

    public final void remove(Object o) {
        this.ads.remove(o);
    }

    public final boolean add(AdData adData) {
        if (this.size() <= maxSize) {
            return this.ads.add(adData);
        }

        return false;
    }

    /**
     * 循环获取下一个可用广告
     */
    public final AdData next() {
        // The position goes back to 0 after the last ad.
        AdData adData = this.ads.get(this.index);
        // Advances up to the last position and then wraps, so with three ads the calls return
        // positions 0, 1, 2, 0. An empty pool throws from get before reaching here.
        if (this.index < this.ads.size() - 1) {
            this.index++;
        }
        else {
            this.index = 0;
        }
        return adData;
    }

    public final List<Long> getAdIds() {
        List<Long> adIds = new ArrayList<Long>();
        if (this.ads != null) {
            for (AdData adData : this.ads) {
                adIds.add(adData.getId());
            }
        }
        return adIds;
    }
}
