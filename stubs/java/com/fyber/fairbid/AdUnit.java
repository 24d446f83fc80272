// Stand-in for the ad SDK's ad unit: its id and configuration.
package com.fyber.fairbid;

public final class AdUnit {
    public final int id;
    public final Configuration config;

    public AdUnit(int id, Configuration config) {
        this.id = id;
        this.config = config;
    }
}
