// Stand-in for the ad SDK's fetch result: a success, or a failure with its reason.
package com.fyber.fairbid.common.lifecycle;

public final class FetchResult {
    private final FetchFailure fetchFailure;

    private FetchResult(FetchFailure fetchFailure) {
        this.fetchFailure = fetchFailure;
    }

    public boolean isSuccess() {
        return fetchFailure == null;
    }

    public FetchFailure getFetchFailure() {
        return fetchFailure;
    }

    public static final class Factory {
        public FetchResult success() {
            return new FetchResult(null);
        }

        public FetchResult failure(FetchFailure fetchFailure) {
            return new FetchResult(fetchFailure);
        }
    }
}
