// Stand-in for the ad SDK's fallback agent: what mediation asks of a fallback.
package com.fyber.fairbid;

import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.request.MediationRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface FallbackAgent {
    FallbackState getState();

    void startAuction();

    ExchangeResponse getFill();

    Double getFillPrice();

    MediationRequest getOriginalMediationRequest();

    void removeListener(FallbackStateListener listener);

    NetworkResult load(MediationRequest loaderMediationRequest, Function1<? super AuctionResponse, Unit> actionBeforeLoad);
}
