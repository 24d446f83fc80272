// Stand-in for the ad SDK's listener of fallback state changes.
package com.fyber.fairbid;

public interface FallbackStateListener {
    void onStateChange(FallbackState oldState, FallbackState newState);
}
