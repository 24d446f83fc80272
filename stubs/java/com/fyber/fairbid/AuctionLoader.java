// Stand-in for the ad SDK's auction loader: fetches an exchange fill on the executor; it succeeds when the bid has
// markup.
package com.fyber.fairbid;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.internal.utils.ScreenUtils;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;

import java.util.concurrent.ScheduledExecutorService;

public final class AuctionLoader {
    private final FetchResult.Factory fetchResultFactory;
    private final ScheduledExecutorService executorService;

    public AuctionLoader(Placement placement, AdUnit adUnit, MediationRequest request, AdapterPool adapterPool,
                         ScreenUtils screenUtils, FetchResult.Factory fetchResultFactory,
                         AnalyticsReporter analyticsReporter, Utils.ClockHelper clockHelper,
                         ScheduledExecutorService executorService, boolean isFallback, ManagedLoader managedLoader) {
        this.fetchResultFactory = fetchResultFactory;
        this.executorService = executorService;
    }

    public SettableFuture<NetworkResult> load(ExchangeResponse response, NetworkAdapter.FallbackProvider fallbackProvider) {
        SettableFuture<NetworkResult> future = SettableFuture.create();
        executorService.execute(() -> {
            String markup = response.getBid().getMarkup();
            FetchResult fetchResult = markup != null && !markup.isEmpty()
                    ? fetchResultFactory.success()
                    : fetchResultFactory.failure(new FetchFailure("The exchange fill has no markup"));
            future.set(new NetworkResult(fetchResult, markup));
        });
        return future;
    }
}
