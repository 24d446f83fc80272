// Stand-in for the ad SDK's exchange response: the winning bid and its expiration data (milliseconds, or null).
package com.fyber.fairbid;

public final class ExchangeResponse implements AuctionResponse {
    private final AuctionBid bid;
    public final Long expirationData;

    public ExchangeResponse(AuctionBid bid, Long expirationData) {
        this.bid = bid;
        this.expirationData = expirationData;
    }

    @Override
    public AuctionBid getBid() {
        return bid;
    }
}
