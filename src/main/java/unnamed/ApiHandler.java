/*
 * ApiRequest posts its listener calls through this when one is set.
 */
package unnamed;

/**
 * Runs the listeners of a call, e.g. on the main thread.
 */
public interface ApiHandler
{
    void post(Runnable task);
}
