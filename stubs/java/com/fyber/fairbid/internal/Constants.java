// Stand-in for the ad SDK's constants: the ad types it serves.
package com.fyber.fairbid.internal;

public final class Constants {
    public enum AdType {
        INTERSTITIAL
    }
}
