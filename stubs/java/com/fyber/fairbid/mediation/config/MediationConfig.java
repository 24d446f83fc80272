// Stand-in for the ad SDK's mediation config: the exchange's data (bid_price, markup, expiration_ms; no bid_price is
// no fill) and each ad type's configuration.
package com.fyber.fairbid.mediation.config;

import com.fyber.fairbid.AdTypeConfiguration;
import com.fyber.fairbid.internal.Constants;

import java.util.Map;

public final class MediationConfig {
    private final Map<String, ?> exchangeData;
    private final Map<Constants.AdType, AdTypeConfiguration> sdkConfiguration;

    public MediationConfig(Map<String, ?> exchangeData, Map<Constants.AdType, AdTypeConfiguration> sdkConfiguration) {
        this.exchangeData = exchangeData;
        this.sdkConfiguration = sdkConfiguration;
    }

    public Map<String, ?> getExchangeData() {
        return exchangeData;
    }

    public Map<Constants.AdType, AdTypeConfiguration> getSdkConfiguration() {
        return sdkConfiguration;
    }
}
