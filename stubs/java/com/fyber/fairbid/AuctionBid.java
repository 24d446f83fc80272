// Stand-in for the ad SDK's auction bid: its price and ad markup.
package com.fyber.fairbid;

public final class AuctionBid {
    private final double price;
    private final String markup;

    public AuctionBid(double price, String markup) {
        this.price = price;
        this.markup = markup;
    }

    public double getPrice() {
        return price;
    }

    public String getMarkup() {
        return markup;
    }
}
