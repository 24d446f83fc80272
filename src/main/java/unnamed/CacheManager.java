/*
 * Pairs two helpers around a key. cacheFor wraps a success listener so that each answer is stored
 * with an expiry, and getOrLoad answers from an unexpired entry or else runs the loader.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Successful answers kept per key for a given time, so that a call inside it is answered without
 * sending.
 */
public class CacheManager {
  private record Entry(HttpResponse response, long expiresAt) {
  }

  private final Map<Object, Entry> entries = new ConcurrentHashMap<>();

  public static ApiResponse getOrLoad(CacheManager cache, Object key, SuccessListener handler,
          Callable<ApiResponse> loader) {
    Entry entry = cache.entries.get(key);
    // Comparing by subtraction keeps the test right even if nanoTime wraps. A ttl of 0 makes an
    // entry miss on any later read.
    if (entry != null && System.nanoTime() - entry.expiresAt() < 0) {
      // On a hit, the handler runs at once on the calling thread, and the returned response
      // carries a fresh ApiStatus instead of a sent one.
      handler.onSuccess(entry.response());
      return new ApiResponse(new ApiStatus());
    }
    try {
      return loader.call();
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public static SuccessListener cacheFor(CacheManager cache, Object key, SuccessListener handler,
          long ttl, TimeUnit unit) {
    return response -> {
      // A new answer for the same key replaces the older entry and its expiry.
      cache.entries.put(key, new Entry(response, System.nanoTime() + unit.toNanos(ttl)));
      handler.onSuccess(response);
    };
  }

  public void invalidate(Object key) {
    entries.remove(key);
  }
}
