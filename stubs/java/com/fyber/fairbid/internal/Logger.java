// Stand-in for the ad SDK's logger: debug lines go to java.util.logging at FINE.
package com.fyber.fairbid.internal;

public final class Logger {
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("FairBid");

    public static void debug(String message) {
        LOG.fine(message);
    }
}
