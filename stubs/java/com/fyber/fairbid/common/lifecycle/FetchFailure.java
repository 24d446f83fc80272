// Stand-in for the ad SDK's fetch failure.
package com.fyber.fairbid.common.lifecycle;

public final class FetchFailure {
    private final String message;

    public FetchFailure(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
