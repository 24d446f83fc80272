// Stand-in for the ad SDK's loader callback; the fallback follows the load through its future instead.
package com.fyber.fairbid;

public final class LoaderCallback {
    public LoaderCallback(ExchangeFallback exchangeFallback) {
    }
}
