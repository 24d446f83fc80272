/*
 * Runs one exchange auction as a fallback for a placement and, when it fills, loads that fill on
 * demand. startAuction moves the state from INITIALIZED to REQUESTING and hands fillFuture to an
 * AuctionAgent, and onAuctionResult then sets FILL or NO_FILL on executorService. load later
 * blocks its caller until loadFromExchange and onFallbackLoaded resolve loadFuture, and onShow
 * marks the fill CONSUMED. All state goes through an observable delegate that drops transitions
 * the current state does not allow and notifies listeners of each accepted change.
 */
package com.fyber.fairbid;

import com.fyber.fairbid.common.concurrency.Futures;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.common.lifecycle.OnScreenAdTracker;
import com.fyber.fairbid.internal.AdTypeConfigs;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Dependencies;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.TrackingIdsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.internal.utils.ScreenUtils;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;
import com.fyber.fairbid.sdk.session.UserSessionTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Requests and loads a fallback fill from the exchange.
 */
public final class ExchangeFallback implements FallbackAgent, NetworkAdapter.FallbackProvider {
    /**
     * Reflective handle for the state property; index 0 is passed to the delegate on each get and
     * set in this class, and the delegate forwards it to beforeChange and afterChange.
     */
    public static final KProperty<?>[] delegatedProperties;

    public final Utils.ClockHelper clockHelper;

    public final MediationConfig mediationConfig;

    /**
     * Holds the current FallbackState, starting at INITIALIZED; in this class it is read and
     * written only through getState and setState.
     */
    public final FallbackStateProperty stateDelegate;

    public final MediationRequest originalMediationRequest;
    /**
     * Set by the first load call that gets past the state checks; later calls wait on it and reuse
     * its result when that result is non-null.
     */
    public SettableFuture<NetworkResult> loadFuture;
    public final Placement placement;
    public final AdUnit adUnit;
    public final ExpirationManager expirationManager;
    public final OnScreenAdTracker onScreenAdTracker;
    /**
     * Told of each accepted state change by FallbackStateProperty.afterChange, which walks a copy
     * of this list.
     */
    public final ArrayList<FallbackStateListener> listeners = new ArrayList<>();
    public final IdUtils idUtils;
    public final TrackingIdsUtils trackingIdsUtils;
    public final PrivacyStore privacyStore;
    public final UserSessionTracker userSessionTracker;
    public final AnalyticsReporter analyticsReporter;
    public final AdapterPool adapterPool;
    public final ScheduledExecutorService executorService;
    public final MediationRequest fallbackRequest;
    public final ScreenUtils screenUtils;
    public final FetchResult.Factory fetchResultFactory;
    /**
     * Holds the auction response that getFill and getFillPrice read; in this class it is only
     * handed to the AuctionAgent in startAuction.
     */
    public final SettableFuture<AuctionResponse> fillFuture;

    static {
        // Names the mutable state property and its getter signature so the delegate calls can be
        // keyed by it.
        MutablePropertyReference1Impl stateProperty = new MutablePropertyReference1Impl(ExchangeFallback.class, "state", "getState()Lcom/fyber/fairbid/internal/fallback/ExchangeFallback$State;", 0);
        delegatedProperties = new KProperty[]{Reflection.mutableProperty1(stateProperty)};
    }

    /**
     * All arguments must be non-null, and the checks run before any field is assigned.
     */
    public ExchangeFallback(
            Placement placement,
            AdUnit adUnit,
            MediationConfig mediationConfig,
            MediationRequest originalMediationRequest,
            Utils.ClockHelper clockHelper,
            AnalyticsReporter analyticsReporter,
            AdapterPool adapterPool,
            ScheduledExecutorService executorService,
            IdUtils idUtils,
            TrackingIdsUtils trackingIDsUtils,
            PrivacyStore privacyStore,
            ScreenUtils screenUtils,
            UserSessionTracker userSessionTracker,
            FetchResult.Factory fetchResultFactory,
            ExpirationManager expirationManager,
            OnScreenAdTracker onScreenAdTracker
    ) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationConfig, "mediationConfig");
        Intrinsics.checkNotNullParameter(originalMediationRequest, "originalMediationRequest");
        Intrinsics.checkNotNullParameter(clockHelper, "clockHelper");
        Intrinsics.checkNotNullParameter(analyticsReporter, "analyticsReporter");
        Intrinsics.checkNotNullParameter(adapterPool, "adapterPool");
        Intrinsics.checkNotNullParameter(executorService, "executorService");
        Intrinsics.checkNotNullParameter(idUtils, "idUtils");
        Intrinsics.checkNotNullParameter(trackingIDsUtils, "trackingIDsUtils");
        Intrinsics.checkNotNullParameter(privacyStore, "privacyStore");
        Intrinsics.checkNotNullParameter(screenUtils, "screenUtils");
        Intrinsics.checkNotNullParameter(userSessionTracker, "userSessionTracker");
        Intrinsics.checkNotNullParameter(fetchResultFactory, "fetchResultFactory");
        Intrinsics.checkNotNullParameter(expirationManager, "expirationManager");
        Intrinsics.checkNotNullParameter(onScreenAdTracker, "onScreenAdTracker");

        this.placement = placement;
        this.adUnit = adUnit;
        this.mediationConfig = mediationConfig;
        this.originalMediationRequest = originalMediationRequest;
        this.clockHelper = clockHelper;
        this.analyticsReporter = analyticsReporter;
        this.adapterPool = adapterPool;
        this.executorService = executorService;
        this.idUtils = idUtils;
        this.trackingIdsUtils = trackingIDsUtils;
        this.privacyStore = privacyStore;
        this.screenUtils = screenUtils;
        this.userSessionTracker = userSessionTracker;
        this.fetchResultFactory = fetchResultFactory;
        this.expirationManager = expirationManager;
        this.onScreenAdTracker = onScreenAdTracker;
        // Starts at INITIALIZED, the only state in which startAuction does anything.
        this.stateDelegate = new FallbackStateProperty(this);
        // The fallback auction gets its own request built from the original, marked as the
        // fallback-fill replacer.
        MediationRequest mediationRequest = new MediationRequest(originalMediationRequest);
        mediationRequest.setFallbackFillReplacer();
        this.fallbackRequest = mediationRequest;
        // Created empty; nothing in this class sets it directly.
        SettableFuture<AuctionResponse> create = SettableFuture.create();
        Intrinsics.checkNotNullExpressionValue(create, "create()");
        this.fillFuture = create;
    }

    /**
     * Writes through the delegate, so a transition missing from the current state's
     * allowedNextStates is silently ignored and no listener hears of it; callers cannot tell
     * whether it took effect.
     */
    public final void setState(FallbackState fallbackState) {
        Intrinsics.checkNotNullParameter(fallbackState, "<set-?>");
        this.stateDelegate.setValue(this, delegatedProperties[0], fallbackState);
    }

    @Override
    public final ExchangeResponse getFill() {
        // Reads with a null default, so the result is null when there is no response or when the
        // response is some AuctionResponse other than ExchangeResponse.
        AuctionResponse response = Futures.getOrDefault(this.fillFuture, null);
        if (response != null && (response instanceof ExchangeResponse)) {
            return (ExchangeResponse) response;
        }
        return null;
    }

    @Override
    public final void startAuction() {
        // Repeat calls do nothing once the state has left INITIALIZED.
        if (getState() == FallbackState.INITIALIZED) {
            ManagedLoader managedLoader = new ManagedLoader("FallbackAuctionAgent", this, new AuctionCallback(this));
            // The agent is given the fallback request rather than the original one, together with
            // fillFuture.
            AuctionAgent auctionAgent = new AuctionAgent(
                    fallbackRequest,
                    CollectionsKt.emptyList(),
                    placement,
                    adUnit,
                    mediationConfig.getExchangeData(),
                    adapterPool,
                    executorService,
                    clockHelper,
                    idUtils,
                    analyticsReporter,
                    true,
                    false,
                    managedLoader,
                    fillFuture
            );
            Logger.debug("ExchangeFallback - FallbackAuctionAgent (" + auctionAgent + ") created  for placement - " + placement.getName() + "(id: " + placement.getId() + ')');

            // Set before the request goes out, so a load call that arrives during the auction
            // returns null straight away.
            setState(FallbackState.REQUESTING);
            AdTypeConfiguration adTypeConfig = AdTypeConfigs.forAdType(placement.getAdType(), mediationConfig.getSdkConfiguration());
            // Whether the advertising id is disabled is read once here and passed into the
            // request.
            AdvertisingIdStore advertisingIdStore = Dependencies.registry.getAdvertisingIdStore();

            long currentTimeMillis = clockHelper.getCurrentTimeMillis();
            // The timeout comes from the ad unit's auction_request_timeout setting, 5 when unset,
            // and disable_marketplace for the ad type defaults to false. The audit result gets the
            // same timestamp for both of its time arguments.
            SettableFuture<AuctionResponse> resultFuture = auctionAgent.requestAuction(
                    adUnit.id,
                    ((Number) adUnit.config.get$fairbid_sdk_release("auction_request_timeout", Integer.valueOf(5))).intValue(),
                    new WaterfallAuditResult(
                            placement,
                            adUnit,
                            originalMediationRequest,
                            currentTimeMillis, currentTimeMillis
                    ),
                    adTypeConfig.get$fairbid_sdk_release("disable_marketplace", Boolean.FALSE).booleanValue(),
                    userSessionTracker,
                    trackingIdsUtils,
                    privacyStore,
                    advertisingIdStore.isAdvertisingIdDisabled(),
                    onScreenAdTracker
            );

            ScheduledExecutorService executor = executorService;
            // onAuctionResult runs on executorService once the auction future completes, whether
            // with a response or with a throwable.
            SettableFuture.Listener<AuctionResponse> listener = (response, throwable) -> onAuctionResult(this, response, throwable);

            FutureUtils.addListener(resultFuture, "<this>", executor, "executor", listener, "listener", listener, executor);
        }
    }

    @Override
    public final FallbackState getState() {
        return this.stateDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Gives one of three results: null when fillFuture holds no response, 0.0 when the response
     * has no bid, and otherwise the bid price, so a bid priced 1.25 yields 1.25.
     */
    @Override
    public final Double getFillPrice() {
        Double price = null;
        AuctionResponse response = Futures.getOrDefault(this.fillFuture, null);
        if (response != null) {
            AuctionBid bid = response.getBid();
            price = bid != null ? bid.getPrice() : 0.0;
        }
        return price;
    }

    @Override
    public final MediationRequest getOriginalMediationRequest() {
        return this.originalMediationRequest;
    }

    @Override
    public final void removeListener(FallbackStateListener fallbackStateListener) {
        Intrinsics.checkNotNullParameter(fallbackStateListener, "listener");
        // ArrayList.remove drops only the first equal entry and does nothing if the listener is
        // absent.
        this.listeners.remove(fallbackStateListener);
    }

    /**
     * Any outcome other than an ExchangeResponse, including a null response after a failure, leads
     * to NO_FILL; the throwable itself is never inspected.
     */
    public static final void onAuctionResult(ExchangeFallback exchangeFallback, AuctionResponse auctionResponse, Throwable th) {
        Intrinsics.checkNotNullParameter(exchangeFallback, "this$0");
        FallbackState state;
        if (auctionResponse instanceof ExchangeResponse) {
            // Registers the fill's expiration data, and when a handle comes back a
            // FallbackAdCallback is attached so this instance is told of events on that handle.
            FallbackAdHandle handle = exchangeFallback.expirationManager.register(((ExchangeResponse) auctionResponse).expirationData);
            if (handle != null) {
                handle.addListener(new FallbackAdCallback(exchangeFallback));
            }
            state = FallbackState.FILL;
        } else {
            Logger.debug("This was not a DTX response, something is 🐡");
            state = FallbackState.NO_FILL;
        }
        exchangeFallback.setState(state);
    }

    /**
     * Sets LOADING, starts the AuctionLoader and returns resultFuture at once; onFallbackLoaded
     * completes it later on executorService, so it is usually still pending on return.
     */
    public final SettableFuture loadFromExchange(MediationRequest loaderMediationRequest, ExchangeResponse exchangeResponse, SettableFuture resultFuture) {
        setState(FallbackState.LOADING);
        AuctionLoader auctionLoader = new AuctionLoader(
                placement,
                adUnit,
                loaderMediationRequest,
                adapterPool,
                screenUtils,
                fetchResultFactory,
                analyticsReporter,
                clockHelper,
                executorService,
                true,
                new ManagedLoader("AuctionLoader Fallback", this, new LoaderCallback(this))
        );

        // The loader receives this instance as well as the fill to load.
        SettableFuture<NetworkResult> future = auctionLoader.load(exchangeResponse, this);
        ScheduledExecutorService executor = executorService;
        SettableFuture.Listener<NetworkResult> listener = (networkResult, th) -> onFallbackLoaded(this, resultFuture, networkResult, th);

        FutureUtils.addListener(future, "<this>", executor, "executor", listener, "listener", listener, executor);
        return resultFuture;
    }

    /**
     * Completes resultFuture on each of its three paths, which is what releases the waiting get in
     * load. A successful fetch yields LOADED and the NetworkResult, while a failed fetch or a
     * missing result yields NOT_LOADED and null.
     */
    public static final void onFallbackLoaded(ExchangeFallback exchangeFallback, SettableFuture resultFuture, NetworkResult networkResult, Throwable th) {
        Intrinsics.checkNotNullParameter(exchangeFallback, "this$0");
        Intrinsics.checkNotNullParameter(resultFuture, "$resultFuture");
        if (networkResult != null) {
            if (networkResult.getFetchResult().isSuccess()) {
                exchangeFallback.setState(FallbackState.LOADED);
                resultFuture.set(networkResult);
            } else {
                exchangeFallback.setState(FallbackState.NOT_LOADED);
                FetchFailure fetchFailure = networkResult.getFetchResult().getFetchFailure();
                Logger.debug("ExchangeFallback - Exchange Fallback fill loaded successfully but no fill - " + (fetchFailure != null ? fetchFailure.getMessage() : null));
                resultFuture.set(null);
            }
        } else {
            Logger.debug("ExchangeFallback - Exchange Fallback fill load error - " + (th != null ? th.getMessage() : null));
            exchangeFallback.setState(FallbackState.NOT_LOADED);
            resultFuture.set(null);
        }
    }

    /**
     * Returns the loaded NetworkResult or null and blocks the calling thread on futures instead of
     * handing back a future.
     */
    @Override
    public final NetworkResult load(MediationRequest loaderMediationRequest, Function1<? super AuctionResponse, Unit> actionBeforeLoad) {
        try {
            Intrinsics.checkNotNullParameter(loaderMediationRequest, "loaderMediationRequest");
            Intrinsics.checkNotNullParameter(actionBeforeLoad, "actionBeforeLoad");
            // In these states there is no fill yet, or it has expired or already been shown, so
            // nothing loads and loadFuture is left untouched.
            if (CollectionsKt.listOf(FallbackState.INITIALIZED, FallbackState.REQUESTING, FallbackState.EXPIRED, FallbackState.CONSUMED).contains(getState())) {
                return null;
            }
            // Reuses an earlier load: get waits if it is still pending, and a non-null result is
            // returned as is. For example, after a successful load the state is LOADED, so a
            // second call lands here and gets the same NetworkResult without loading again.
            NetworkResult networkResult = this.loadFuture != null ? this.loadFuture.get() : null;
            if (networkResult != null) {
                return networkResult;
            }
            // A fresh future replaces the old one when there was none or when it resolved to null.
            SettableFuture<NetworkResult> create = SettableFuture.create();
            this.loadFuture = create;
            if (getState() == FallbackState.FILL) {
                Logger.debug("ExchangeFallback - There's an exchange fallback fill, let's load it...");
                Object result;
                try {
                    ExchangeResponse fill = getFill();
                    SettableFuture fillLoadFuture;
                    if (fill != null) {
                        // actionBeforeLoad sees the fill before any loading starts.
                        actionBeforeLoad.invoke(fill);
                        Intrinsics.checkNotNullExpressionValue(create, "future");
                        fillLoadFuture = loadFromExchange(loaderMediationRequest, fill, create);
                    } else {
                        fillLoadFuture = null;
                    }
                    result = fillLoadFuture;
                } catch (Throwable throwable) {
                    result = ResultKt.createFailure(throwable);
                }
                // A throw from getFill, actionBeforeLoad or loadFromExchange ends up here, and the
                // future is set to null so the final get returns null instead of waiting.
                if (result instanceof Result.Failure) {
                    Logger.debug("ExchangeFallback - Failed to load the exchange fallback markup");
                    create.set(null);
                }
            } else {
                // Any other state, such as NO_FILL or NOT_LOADED, completes the future with null
                // at once.
                create.set(null);
            }
            return create.get();
        } catch (Throwable thrown) {
            // Anything thrown above, checked exceptions included, is rethrown unchanged and
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onShow(Constants.AdType adType, String instanceId) {
        Intrinsics.checkNotNullParameter(instanceId, "instanceId");
        Intrinsics.checkNotNullParameter(adType, "adType");
        Logger.debug("ExchangeFallback - Exchange was asked to show [" + instanceId + ", " + adType + "], let's change it's state");
        // Once CONSUMED, load returns null without touching loadFuture.
        setState(FallbackState.CONSUMED);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Guards and broadcasts state changes, with beforeChange deciding whether a change happens and
     * afterChange announcing it.
     */
    public final class FallbackStateProperty extends ObservableProperty<FallbackState> {
        public final ExchangeFallback exchangeFallback;

        public FallbackStateProperty(ExchangeFallback exchangeFallback) {
            super(FallbackState.INITIALIZED);
            this.exchangeFallback = exchangeFallback;
        }

        @Override
        public final void afterChange(KProperty<?> property, FallbackState oldValue, FallbackState newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            Intrinsics.checkNotNullParameter(oldValue, "oldValue");
            Intrinsics.checkNotNullParameter(newValue, "newValue");
            Logger.debug("ExchangeFallback - state from [" + oldValue + "] to [" + newValue + ']');
            // Walks a snapshot so a listener can add or remove listeners inside onStateChange
            // without a ConcurrentModificationException; listeners run synchronously on the thread
            // that set the state.
            Iterator<FallbackStateListener> it = CollectionsKt.toList(this.exchangeFallback.listeners).iterator();
            while (it.hasNext()) {
                it.next().onStateChange(oldValue, newValue);
            }
        }

        @Override
        public final boolean beforeChange(KProperty<?> property, FallbackState oldValue, FallbackState newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            Intrinsics.checkNotNullParameter(oldValue, "oldValue");
            Intrinsics.checkNotNullParameter(newValue, "newValue");
            Intrinsics.checkNotNullParameter(newValue, "nextState");
            // Returning false makes ObservableProperty keep the old value and skip afterChange.
            // For example, if LOADED's allowedNextStates lacks LOADING, then setState(LOADING)
            // while LOADED leaves the state at LOADED.
            return ArraysKt.contains(oldValue.allowedNextStates, newValue);
        }
    }
}
