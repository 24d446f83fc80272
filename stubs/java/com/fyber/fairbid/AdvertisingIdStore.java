// Stand-in for the ad SDK's advertising id store: there is no advertising id service here, so the id counts as disabled.
package com.fyber.fairbid;

public final class AdvertisingIdStore {
    public boolean isAdvertisingIdDisabled() {
        return true;
    }
}
