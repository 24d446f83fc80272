/*
 * Caches the account reads of the inherited client per user, and clears the matching entry before
 * each write. Each getter builds a key from the session's user id and a fixed suffix. It passes
 * CacheManager.getOrLoad a loader that calls the inherited request with the listener wrapped by
 * CacheManager.cacheFor and a duration. The two setters rebuild the same key, call invalidate,
 * then delegate to the superclass. The private invoke helpers are the only route from the loaders
 * to the uncached superclass requests.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class CachedAccountService extends NrgsClient {
  
  /**
   * Suffixes that are paired with the user id, or for security questions used alone, to form cache
   * keys. A setter must rebuild exactly the getter's tuple, or invalidate misses the entry the
   * getter filled.
   */
  private static final String USERSTATE_CACHE_KEY = "nrgs_userstate";
  private static final String MARKETING_SETTINGS_CACHE_KEY = "nrgs_marketingSettings";
  private static final String PERSONAL_SETTINGS_CACHE_KEY = "nrgs_personalSettings";
  private static final String CHANGE_EMAIL_CACHE_KEY = "nrgs_changeEmailGet";
  private static final String SECURITY_QUESTIONS_CACHE_KEY = "nrgs_securityQuestions";
  private static final String COINPACKS_CACHE_KEY = "nrgs_coinpacks";
  private static final String CONSENT_GET_CACHE_KEY = "nrgs_consentGet";
  private static final String TIMED_COINPACKS_CACHE_KEY = "nrgs_timedCoinpacks";
  /**
   * This field is not final and setCache can replace it. The loaders read the field when they run,
   * so a swap between getOrLoad and the loader's call puts the result into the new cache.
   */
  public CacheManager cache2;
  public final UserSession session2;
  
  public CachedAccountService(DeviceInfo engineInterface, RequestExecutor nativeInterface,
          CacheManager cache, UserSession session) {
    super(engineInterface, nativeInterface);

    this.cache2 = cache;
    this.session2 = session;
  }
  
  @Override
  public ApiResponse getTimedCoinpacks(SuccessListener progressHandler, ErrorListener listener) {
    // The duration here is 1 second, so a call made a moment later can go back to the superclass
    // request.
    Tuple2 cacheKey = new Tuple2<>(session2.getUserId(), TIMED_COINPACKS_CACHE_KEY);
    return CacheManager.getOrLoad(cache2, cacheKey, progressHandler, new Callable<ApiResponse>() {
      @Override
      public ApiResponse call() {
        return invokeTimedCoinpacks(CacheManager.cacheFor(cache2, cacheKey, progressHandler, 1, TimeUnit.SECONDS), listener);
      }
    });
  }

  @Override
  public ApiResponse getUserState(SuccessListener progressHandler, ErrorListener listener) {
    // Only this getter checks the session for null. Without a session or user id it still builds a
    // key, with an empty user part.
    String userId = session2 != null && session2.getUserId() != null 
            ? session2.getUserId() 
            : "";
    
    Tuple2 cacheKey = new Tuple2<>(userId, USERSTATE_CACHE_KEY);
    return CacheManager.getOrLoad(cache2, cacheKey, progressHandler, new Callable<ApiResponse>() {
      @Override
      public ApiResponse call() {
        // The duration here is 4 seconds. The other getters use 1 second, 1 minute or 1 hour.
        return invokeUserState(CacheManager.cacheFor(cache2, cacheKey, progressHandler, 4, TimeUnit.SECONDS), listener);
     }
    });
  }
  
  @Override
  public ApiResponse getMarketingSettings(SuccessListener progressHandler, ErrorListener listener) {
    Tuple2 cacheKey = new Tuple2<>(session2.getUserId(), MARKETING_SETTINGS_CACHE_KEY);
    return CacheManager.getOrLoad(cache2, cacheKey, progressHandler, new Callable<ApiResponse>() {
      @Override
      public ApiResponse call() {
        // Marketing settings are kept for an hour; setMarketingSettings is what clears the entry
        // sooner.
        return invokeMarketingSettings(CacheManager.cacheFor(cache2, cacheKey, progressHandler, 1, TimeUnit.HOURS), listener);
      }
    });
  }
  
  @Override
  public ApiResponse setMarketingSettings(boolean accept, SuccessListener progressHandler, ErrorListener listener) {
      Tuple2 cacheKey = new Tuple2<>(session2.getUserId(), MARKETING_SETTINGS_CACHE_KEY);
      // The entry is invalidated before the write is sent, so a getter that runs afterwards loads
      // again instead of returning the value from before the change.
      cache2.invalidate(cacheKey);
      return super.setMarketingSettings(accept, progressHandler, listener);
  }
  
  /**
   * The new cache takes effect for the next getter or setter call. Entries in the old cache are
   * left in place.
   */
  public void setCache(CacheManager cache) {
      cache2 = cache;
  }

  @Override
  public ApiResponse getPersonalSettings(SuccessListener progressHandler, ErrorListener listener) {
    Tuple2 cacheKey = new Tuple2<>(session2.getUserId(), PERSONAL_SETTINGS_CACHE_KEY);
    return CacheManager.getOrLoad(cache2, cacheKey, progressHandler, new Callable<ApiResponse>() {
      @Override
      public ApiResponse call() {
        return invokePersonalSettings(CacheManager.cacheFor(cache2, cacheKey, progressHandler, 1, TimeUnit.MINUTES), listener);
      }
    });
  }
  
  @Override
  public ApiResponse getChangeEmail(SuccessListener progressHandler, ErrorListener listener) {
    Tuple2 cacheKey = new Tuple2<>(session2.getUserId(), CHANGE_EMAIL_CACHE_KEY);
    return CacheManager.getOrLoad(cache2, cacheKey, progressHandler, new Callable<ApiResponse>() {
      @Override
      public ApiResponse call() {
        return invokeChangeEmail(CacheManager.cacheFor(cache2, cacheKey, progressHandler, 1, TimeUnit.MINUTES), listener);
      }
    });
  }
  
  @Override
  public ApiResponse getSecurityQuestions(SuccessListener progressHandler, ErrorListener listener) {
    // This key is the bare string with no user id, so every user of this service instance shares
    // one entry for an hour.
    return CacheManager.getOrLoad(cache2, SECURITY_QUESTIONS_CACHE_KEY, progressHandler, new Callable<ApiResponse>() {
       @Override
       public ApiResponse call() {
          return invokeSecurityQuestions(CacheManager.cacheFor(cache2, SECURITY_QUESTIONS_CACHE_KEY, progressHandler, 1, TimeUnit.HOURS), listener);
       }
    });
  }
  
  @Override
  public ApiResponse getCoinpacks(SuccessListener progressHandler, ErrorListener listener) {
    Tuple2 cacheKey = new Tuple2<>(session2.getUserId(), COINPACKS_CACHE_KEY);
    return CacheManager.getOrLoad(cache2, cacheKey, progressHandler, new Callable<ApiResponse>() {
      @Override
      public ApiResponse call() {
         return invokeCoinpacks(CacheManager.cacheFor(cache2, cacheKey, progressHandler, 1, TimeUnit.SECONDS), listener);
      }
    });
  }

  @Override
  public ApiResponse getConsent(final ConsentType type, SuccessListener progressHandler, ErrorListener listener) {
    // The consent type is part of the key, so each ConsentType gets its own entry for the same
    // user.
    Tuple3 cacheKey = new Tuple3<>(session2.getUserId(), type, CONSENT_GET_CACHE_KEY);
    return CacheManager.getOrLoad(cache2, cacheKey, progressHandler, new Callable<ApiResponse>() {
      @Override
      public ApiResponse call() {
         return invokeConsent(type, CacheManager.cacheFor(cache2, cacheKey, progressHandler, 1, TimeUnit.MINUTES), listener);
      }
    });
  }
  
  @Override
  public ApiResponse setConsent(ConsentType type, boolean accept, SuccessListener progressHandler, ErrorListener listener) {
      Tuple3 cacheKey = new Tuple3<>(session2.getUserId(), type, CONSENT_GET_CACHE_KEY);
      // Only the entry for this consent type is cleared; the cached entries of other types stay.
      cache2.invalidate(cacheKey);
      return super.setConsent(type, accept, progressHandler, listener);
  }

  /**
   * Calling getTimedCoinpacks from inside a loader would dispatch to the override above and loop
   * back into the cache. These helpers reach the superclass method directly.
   */
  private ApiResponse invokeTimedCoinpacks(SuccessListener handle, ErrorListener listener) {
    return super.getTimedCoinpacks(handle, listener);
  }

  private ApiResponse invokeUserState(SuccessListener handle, ErrorListener listener) {
    return super.getUserState(handle, listener);
  }

  private ApiResponse invokeMarketingSettings(SuccessListener handle, ErrorListener listener) {
    return super.getMarketingSettings(handle, listener);
  }

  private ApiResponse invokePersonalSettings(SuccessListener handle, ErrorListener listener) {
    return super.getPersonalSettings(handle, listener);
  }
  
  private ApiResponse invokeChangeEmail(SuccessListener handle, ErrorListener listener) {
    return super.getChangeEmail(handle, listener);
  }

  private ApiResponse invokeSecurityQuestions(SuccessListener handle, ErrorListener listener) {
    return super.getSecurityQuestions(handle, listener);
  }

  private ApiResponse invokeCoinpacks(SuccessListener handle, ErrorListener listener) {
    return super.getCoinpacks(handle, listener);
  }

  private ApiResponse invokeConsent(ConsentType type, SuccessListener handle, ErrorListener listener) {
    return super.getConsent(type, handle, listener);
  }
}
