// Stand-in for the ad SDK's expiration manager: a fill with expiration data (milliseconds) expires after that time.
package com.fyber.fairbid;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExpirationManager {
    private final ScheduledExecutorService scheduler;

    public ExpirationManager(ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
    }

    public FallbackAdHandle register(Long expirationData) {
        if (expirationData == null) {
            return null;
        }
        FallbackAdHandle handle = new FallbackAdHandle();
        scheduler.schedule(handle::expire, expirationData, TimeUnit.MILLISECONDS);
        return handle;
    }
}
