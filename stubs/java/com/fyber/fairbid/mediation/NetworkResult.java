// Stand-in for the ad SDK's network result: the fetch result and the ad markup it loaded.
package com.fyber.fairbid.mediation;

import com.fyber.fairbid.common.lifecycle.FetchResult;

public final class NetworkResult {
    private final FetchResult fetchResult;
    private final String markup;

    public NetworkResult(FetchResult fetchResult, String markup) {
        this.fetchResult = fetchResult;
        this.markup = markup;
    }

    public FetchResult getFetchResult() {
        return fetchResult;
    }

    @Override
    public String toString() {
        return "NetworkResult[success=" + fetchResult.isSuccess() + ", markup=" + markup + "]";
    }
}
