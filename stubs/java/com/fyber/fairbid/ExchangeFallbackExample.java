// Stand-in for the ad SDK's mediation around an exchange fallback, as a short example: builds one for a placement
// whose exchange has a bid, starts the auction, waits for FILL, loads, prints what it got, then shows it.
package com.fyber.fairbid;

import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.common.lifecycle.OnScreenAdTracker;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.TrackingIdsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.internal.utils.ScreenUtils;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.session.UserSessionTracker;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.Unit;

public final class ExchangeFallbackExample {
    public static void main(String[] args) throws InterruptedException {
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
        Placement placement = new Placement(101, "level_end", Constants.AdType.INTERSTITIAL);
        MediationConfig config = new MediationConfig(
                Map.of("bid_price", 1.25, "markup", "<div>Exchange ad</div>", "expiration_ms", 60000),
                Map.of());
        ExchangeFallback fallback = new ExchangeFallback(placement, new AdUnit(7, new Configuration(Map.of())), config,
                new MediationRequest(), new Utils.ClockHelper(), new AnalyticsReporter(), new AdapterPool(), executor,
                new IdUtils(), new TrackingIdsUtils(), new PrivacyStore(), new ScreenUtils(), new UserSessionTracker(),
                new FetchResult.Factory(), new ExpirationManager(executor), new OnScreenAdTracker());
        CountDownLatch filled = new CountDownLatch(1);
        fallback.listeners.add((oldState, newState) -> {
            System.out.println("state: " + oldState + " -> " + newState);
            if (newState == FallbackState.FILL) {
                filled.countDown();
            }
        });

        fallback.startAuction();
        filled.await();
        NetworkResult result = fallback.load(new MediationRequest(), fill -> Unit.INSTANCE);
        System.out.println("state: " + fallback.getState() + ", fill price: " + fallback.getFillPrice() + ", loaded: " + result);
        fallback.onShow(placement.getAdType(), String.valueOf(placement.getId()));
        System.out.println("after show: " + fallback.getState() + ", load gives " + fallback.load(new MediationRequest(), fill -> Unit.INSTANCE));
        executor.shutdownNow();
    }
}
