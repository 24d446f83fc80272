// Stand-in for the ad SDK's handle on a registered fill: tells its callbacks when the fill expires.
package com.fyber.fairbid;

import java.util.ArrayList;
import java.util.List;

public final class FallbackAdHandle {
    private final List<FallbackAdCallback> callbacks = new ArrayList<>();
    private boolean expired;

    public void addListener(FallbackAdCallback callback) {
        synchronized (this) {
            if (!expired) {
                callbacks.add(callback);
                return;
            }
        }
        callback.onExpired();
    }

    void expire() {
        List<FallbackAdCallback> toCall;
        synchronized (this) {
            expired = true;
            toCall = new ArrayList<>(callbacks);
        }
        toCall.forEach(FallbackAdCallback::onExpired);
    }
}
