// Stand-in for the ad SDK's future helpers.
package com.fyber.fairbid.common.concurrency;

public final class Futures {
    public static <V> V getOrDefault(SettableFuture<V> future, V defaultValue) {
        return future.valueOr(defaultValue);
    }
}
