// Stand-in for the ad SDK's configuration of one ad type.
package com.fyber.fairbid;

import java.util.Map;

public final class AdTypeConfiguration extends Configuration {
    public AdTypeConfiguration(Map<String, ?> values) {
        super(values);
    }
}
