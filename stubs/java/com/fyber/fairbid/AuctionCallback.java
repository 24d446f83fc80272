// Stand-in for the ad SDK's auction callback; the fallback follows the auction through its future instead.
package com.fyber.fairbid;

public final class AuctionCallback {
    public AuctionCallback(ExchangeFallback exchangeFallback) {
    }
}
