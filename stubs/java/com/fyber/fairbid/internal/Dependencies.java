// Stand-in for the ad SDK's dependency registry.
package com.fyber.fairbid.internal;

import com.fyber.fairbid.AdvertisingIdStore;

public final class Dependencies {
    public static final Registry registry = new Registry();

    public static final class Registry {
        private final AdvertisingIdStore advertisingIdStore = new AdvertisingIdStore();

        public AdvertisingIdStore getAdvertisingIdStore() {
            return advertisingIdStore;
        }
    }
}
