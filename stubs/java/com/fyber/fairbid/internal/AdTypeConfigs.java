// Stand-in for the ad SDK's lookup of an ad type's configuration; an ad type without one gets an empty one.
package com.fyber.fairbid.internal;

import com.fyber.fairbid.AdTypeConfiguration;

import java.util.Map;

public final class AdTypeConfigs {
    public static AdTypeConfiguration forAdType(Constants.AdType adType, Map<Constants.AdType, AdTypeConfiguration> sdkConfiguration) {
        AdTypeConfiguration configuration = sdkConfiguration.get(adType);
        return configuration != null ? configuration : new AdTypeConfiguration(Map.of());
    }
}
