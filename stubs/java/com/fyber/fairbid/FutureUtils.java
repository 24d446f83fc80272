// Stand-in for the ad SDK's future helper: checks its arguments, then runs the listener on the executor once the future completes.
package com.fyber.fairbid;

import com.fyber.fairbid.common.concurrency.SettableFuture;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class FutureUtils {
    public static <V> void addListener(SettableFuture<V> future, String futureName, Executor executor, String executorName,
                                       SettableFuture.Listener<V> listener, String listenerName,
                                       SettableFuture.Listener<V> listenerToAdd, Executor executorToUse) {
        Intrinsics.checkNotNullParameter(future, futureName);
        Intrinsics.checkNotNullParameter(executor, executorName);
        Intrinsics.checkNotNullParameter(listener, listenerName);
        future.addListener(listenerToAdd, executorToUse);
    }
}
