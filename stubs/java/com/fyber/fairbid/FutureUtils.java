// Stand-in for the ad SDK's future helper: checks its arguments, then runs the listener on the executor once the future completes.
package com.fyber.fairbid;

import com.fyber.fairbid.common.concurrency.SettableFuture;

import java.util.concurrent.Executor;

import unnamed.g44;

public final class FutureUtils {
    public static <V> void addListener(SettableFuture<V> future, String futureName, Executor executor, String executorName,
                                       SettableFuture.Listener<V> listener, String listenerName,
                                       SettableFuture.Listener<V> listenerToAdd, Executor executorToUse) {
        g44.f(future, futureName);
        g44.f(executor, executorName);
        g44.f(listener, listenerName);
        future.addListener(listenerToAdd, executorToUse);
    }
}
