// Stand-in for the ad SDK's callback on a fallback fill: an expired fill moves its fallback to EXPIRED.
package com.fyber.fairbid;

public final class FallbackAdCallback {
    private final ExchangeFallback exchangeFallback;

    public FallbackAdCallback(ExchangeFallback exchangeFallback) {
        this.exchangeFallback = exchangeFallback;
    }

    public void onExpired() {
        exchangeFallback.setState(FallbackState.EXPIRED);
    }
}
