/*
 * Drives the exchange fallback through its state machine with real collaborators and a
 * single-thread scheduler, recording each accepted transition as "old>new". Each test builds a
 * fallback from a map of exchange data and starts the auction. It then waits until the state and
 * the last recorded transition agree before checking fills, loads and expiry. A bid with a price
 * and markup fills, loads once and is reused until shown. Missing or mistyped data ends in
 * NO_FILL, and refused transitions change nothing.
 */
package com.fyber.fairbid;

import static com.fyber.fairbid.FallbackState.CONSUMED;
import static com.fyber.fairbid.FallbackState.EXPIRED;
import static com.fyber.fairbid.FallbackState.FILL;
import static com.fyber.fairbid.FallbackState.INITIALIZED;
import static com.fyber.fairbid.FallbackState.LOADED;
import static com.fyber.fairbid.FallbackState.NOT_LOADED;
import static com.fyber.fairbid.FallbackState.NO_FILL;
import static com.fyber.fairbid.FallbackState.REQUESTING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import kotlin.Unit;

public class ExchangeFallbackTest {
    /**
     * One thread runs the auction and, by default, the expirations too, so queued tasks run in
     * order; it is shut down after each test.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final List<String> changes = new CopyOnWriteArrayList<>();
    /**
     * This field is read when a fallback is built, so a replacement must be assigned before
     * fallback is called.
     */
    private ScheduledExecutorService expirations = executor;

    @After
    public void stop() {
        executor.shutdownNow();
    }

    private ExchangeFallback fallback(Map<String, ?> exchangeData) {
        ExchangeFallback fallback = new ExchangeFallback(
                new Placement(1, "level_end", Constants.AdType.INTERSTITIAL), new AdUnit(7, new Configuration(Map.of())),
                new MediationConfig(exchangeData, Map.of()), new MediationRequest(), new Utils.ClockHelper(),
                new AnalyticsReporter(), new AdapterPool(), executor, new IdUtils(), new TrackingIdsUtils(),
                new PrivacyStore(), new ScreenUtils(), new UserSessionTracker(), new FetchResult.Factory(),
                new ExpirationManager(expirations), new OnScreenAdTracker());
        // Every transition a listener hears appends "OLD>NEW", which awaitState and the
        // exact-sequence checks read.
        fallback.listeners.add((oldState, newState) -> changes.add(oldState + ">" + newState));
        return fallback;
    }

    // Waits until the listeners have heard of the state too: the state is set before they are told.
    private void awaitState(ExchangeFallback fallback, FallbackState state) throws InterruptedException {
        // Gives up after 500 polls of 10 ms, about 5 s, and leaves the assert below to report the
        // wrong state; the state is checked first, so the list is read only once the fallback has
        // reached the target.
        for (int i = 0; i < 500 && (fallback.getState() != state || !changes.get(changes.size() - 1).endsWith(">" + state)); i++) {
            Thread.sleep(10);
        }
        assertEquals(state, fallback.getState());
    }

    private static NetworkResult load(ExchangeFallback fallback) {
        // The fill callback accepts the fill and returns Unit, as the Kotlin function type
        // expects.
        return fallback.load(new MediationRequest(), fill -> Unit.INSTANCE);
    }

    @Test
    public void bidIsFilledLoadedReusedAndConsumed() throws Exception {
        ExchangeFallback fallback = fallback(Map.of("bid_price", 2.5, "markup", "<ad/>"));
        assertEquals(INITIALIZED, fallback.getState());
        assertTrue(fallback.fallbackRequest.isFallbackFillReplacer());
        fallback.startAuction();
        awaitState(fallback, FILL);
        assertEquals(2.5, fallback.getFillPrice(), 0);

        NetworkResult result = load(fallback);
        assertTrue(result.getFetchResult().isSuccess());
        assertEquals(LOADED, fallback.getState());
        // A second load after LOADED returns the very same result object and records no new
        // transition.
        assertSame(result, load(fallback));

        fallback.onShow(Constants.AdType.INTERSTITIAL, "7");
        assertEquals(CONSUMED, fallback.getState());
        assertNull(load(fallback));
        // The exact list shows that LOADING sits between FILL and LOADED, and that the repeated
        // load and the null load added nothing.
        assertEquals(List.of("INITIALIZED>REQUESTING", "REQUESTING>FILL", "FILL>LOADING", "LOADING>LOADED",
                "LOADED>CONSUMED"), changes);
    }

    @Test
    public void noBidOrUnreadableDataIsNoFill() throws Exception {
        // There are two cases: an empty map with no bid, and a map whose markup is a number and
        // whose expiry is a string. Both end in NO_FILL.
        for (Map<String, ?> data : List.<Map<String, ?>>of(Map.of(), Map.of("bid_price", 1.0, "markup", 42, "expiration_ms", "soon"))) {
            ExchangeFallback fallback = fallback(data);
            fallback.startAuction();
            awaitState(fallback, NO_FILL);
            assertNull(fallback.getFill());
            assertNull(load(fallback));
        }
    }

    @Test
    public void failedLoadsGiveNull() throws Exception {
        ExchangeFallback fallback = fallback(Map.of("bid_price", 1.0));
        fallback.startAuction();
        awaitState(fallback, FILL);

        // The callback throws before anything loads, so load returns null and the state stays
        // FILL, which lets a later load still run.
        assertNull(fallback.load(new MediationRequest(), fill -> {
            throw new IllegalStateException("before load");
        }));
        assertEquals(FILL, fallback.getState());

        // This fill has no markup, and a plain load here ends in NOT_LOADED with a null result.
        assertNull(load(fallback));
        assertEquals(NOT_LOADED, fallback.getState());
    }

    @Test
    public void fillExpires() throws Exception {
        // An expiration_ms of 200 makes the fill expire on the scheduler about 200 ms after it is
        // set.
        ExchangeFallback fallback = fallback(Map.of("bid_price", 1.0, "markup", "<ad/>", "expiration_ms", 200));
        fallback.startAuction();
        awaitState(fallback, EXPIRED);
        assertTrue(changes.contains("FILL>EXPIRED"));
        assertNull(load(fallback));

        // A bid already expired on arrival, its expiry run before the fill is set.
        expirations = new ScheduledThreadPoolExecutor(1) {
            @Override
            public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
                // The expiry runs inline inside schedule and no future is returned, so it fires
                // while the auction is still handling the bid.
                command.run();
                return null;
            }
        };
        // Clears the first fallback's records, so the exact sequence below covers only the second
        // fallback.
        changes.clear();
        ExchangeFallback expired = fallback(Map.of("bid_price", 1.0, "markup", "<ad/>", "expiration_ms", 0));
        expired.startAuction();
        awaitState(expired, EXPIRED);
        // There is no FILL step here: the bid goes straight from REQUESTING to EXPIRED.
        assertEquals(List.of("INITIALIZED>REQUESTING", "REQUESTING>EXPIRED"), changes);
        assertNull(load(expired));
    }

    @Test
    public void refusedTransitionIsNotHeard() {
        ExchangeFallback fallback = fallback(Map.of());
        // LOADED cannot follow INITIALIZED, so setState leaves the state as it is and tells no
        // listener; only the later step to REQUESTING is recorded.
        fallback.setState(LOADED);
        assertEquals(INITIALIZED, fallback.getState());
        fallback.setState(REQUESTING);
        assertEquals(List.of("INITIALIZED>REQUESTING"), changes);
    }

    @Test
    public void startAuctionOutsideInitializedDoesNothing() throws Exception {
        ExchangeFallback fallback = fallback(Map.of("bid_price", 1.0, "markup", "<ad/>"));
        fallback.setState(REQUESTING);
        fallback.startAuction();
        // Waits for everything already queued on the single thread, so an auction task queued by
        // startAuction would have finished by now.
        executor.submit(() -> { }).get();
        assertNull(fallback.getFillPrice());
        assertEquals(REQUESTING, fallback.getState());
    }
}
