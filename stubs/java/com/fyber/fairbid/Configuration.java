// Stand-in for the ad SDK's key-value configuration.
package com.fyber.fairbid;

import java.util.Map;

public class Configuration {
    private final Map<String, ?> values;

    public Configuration(Map<String, ?> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T> T get$fairbid_sdk_release(String key, T defaultValue) {
        Object value = values.get(key);
        return value != null ? (T) value : defaultValue;
    }
}
