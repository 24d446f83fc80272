// Stand-in for the ad SDK's settable future: set once, read blocking or not, listeners run on their executor.
package com.fyber.fairbid.common.concurrency;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class SettableFuture<V> {
    public interface Listener<V> {
        void onComplete(V result, Throwable error);
    }

    private final List<Runnable> pending = new ArrayList<>();
    private boolean done;
    private V value;

    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    public void set(V value) {
        List<Runnable> ready;
        synchronized (this) {
            if (done) {
                return;
            }
            this.value = value;
            done = true;
            notifyAll();
            ready = new ArrayList<>(pending);
            pending.clear();
        }
        ready.forEach(Runnable::run);
    }

    public synchronized V get() throws InterruptedException {
        while (!done) {
            wait();
        }
        return value;
    }

    public void addListener(Listener<V> listener, Executor executor) {
        Runnable notify = () -> executor.execute(() -> listener.onComplete(value, null));
        synchronized (this) {
            if (!done) {
                pending.add(notify);
                return;
            }
        }
        notify.run();
    }

    synchronized V valueOr(V defaultValue) {
        return done ? value : defaultValue;
    }
}
