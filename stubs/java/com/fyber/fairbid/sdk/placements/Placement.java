// Stand-in for the ad SDK's placement.
package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.internal.Constants;

public final class Placement {
    private final int id;
    private final String name;
    private final Constants.AdType adType;

    public Placement(int id, String name, Constants.AdType adType) {
        this.id = id;
        this.name = name;
        this.adType = adType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Constants.AdType getAdType() {
        return adType;
    }
}
