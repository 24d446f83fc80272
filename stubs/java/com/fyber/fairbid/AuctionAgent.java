// Stand-in for the ad SDK's auction agent. The exchange is outside: it answers from the exchange data, on the
// executor, with an exchange response, or null for no fill (also with the marketplace disabled or unreadable data).
package com.fyber.fairbid;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.OnScreenAdTracker;
import com.fyber.fairbid.internal.TrackingIdsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;
import com.fyber.fairbid.sdk.session.UserSessionTracker;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public final class AuctionAgent {
    private final Map<String, ?> exchangeData;
    private final ScheduledExecutorService executorService;
    private final SettableFuture<AuctionResponse> fillFuture;

    public AuctionAgent(MediationRequest request, List<?> networks, Placement placement, AdUnit adUnit,
                        Map<String, ?> exchangeData, AdapterPool adapterPool, ScheduledExecutorService executorService,
                        Utils.ClockHelper clockHelper, IdUtils idUtils, AnalyticsReporter analyticsReporter,
                        boolean isFallback, boolean isTest, ManagedLoader managedLoader,
                        SettableFuture<AuctionResponse> fillFuture) {
        this.exchangeData = exchangeData;
        this.executorService = executorService;
        this.fillFuture = fillFuture;
    }

    public SettableFuture<AuctionResponse> requestAuction(int adUnitId, int timeoutSeconds, WaterfallAuditResult auditResult,
                                                          boolean marketplaceDisabled, UserSessionTracker userSessionTracker,
                                                          TrackingIdsUtils trackingIdsUtils, PrivacyStore privacyStore,
                                                          boolean advertisingIdDisabled, OnScreenAdTracker onScreenAdTracker) {
        executorService.execute(() -> {
            try {
                fillFuture.set(marketplaceDisabled ? null : answer());
            } catch (RuntimeException unreadable) {
                fillFuture.set(null);
            }
        });
        return fillFuture;
    }

    private AuctionResponse answer() {
        if (!(exchangeData.get("bid_price") instanceof Number price)) {
            return null;
        }
        Number expiration = (Number) exchangeData.get("expiration_ms");
        AuctionBid bid = new AuctionBid(price.doubleValue(), (String) exchangeData.get("markup"));
        return new ExchangeResponse(bid, expiration != null ? expiration.longValue() : null);
    }
}
