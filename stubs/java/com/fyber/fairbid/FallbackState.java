// Stand-in for the ad SDK's fallback states, each with the states it may move to (declared after them).
package com.fyber.fairbid;

public enum FallbackState {
    EXPIRED,
    CONSUMED,
    NO_FILL,
    NOT_LOADED(EXPIRED),
    LOADED(CONSUMED, EXPIRED),
    LOADING(LOADED, NOT_LOADED, EXPIRED),
    FILL(LOADING, EXPIRED),
    REQUESTING(FILL, NO_FILL, EXPIRED),
    INITIALIZED(REQUESTING);

    public final FallbackState[] allowedNextStates;

    FallbackState(FallbackState... allowedNextStates) {
        this.allowedNextStates = allowedNextStates;
    }
}
