package com.baidu.pass.gid;

import java.util.List;

/**
 * Settings handed down for the collector: how long a location fix stays usable, and which item
 * ids are left out of the payload.
 */
public class CloudConfig {

    /**
     * How many hours a stored location stays usable; GidStorage falls back to 24 when none is
     * stored.
     */
    private int gpsCacheHours;
    private List<Short> itemBlackList;

    public CloudConfig(int gpsCacheHours, List<Short> itemBlackList) {
        this.gpsCacheHours = gpsCacheHours;
        this.itemBlackList = itemBlackList;
    }

    public int getGpsCacheHours() {
        return gpsCacheHours;
    }

    public List<Short> getItemBlackList() {
        return itemBlackList;
    }
}
