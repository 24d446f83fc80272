// Stand-in for the ad SDK's auction response.
package com.fyber.fairbid;

public interface AuctionResponse {
    AuctionBid getBid();
}
