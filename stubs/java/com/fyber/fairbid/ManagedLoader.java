// Stand-in for the ad SDK's managed loader; the auction agent and loader stand-ins only take it.
package com.fyber.fairbid;

public final class ManagedLoader {
    public ManagedLoader(String name, FallbackAgent agent, Object callback) {
    }
}
