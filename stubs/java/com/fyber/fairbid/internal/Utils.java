// Stand-in for the ad SDK's utilities: the clock.
package com.fyber.fairbid.internal;

public final class Utils {
    public static class ClockHelper {
        public long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
