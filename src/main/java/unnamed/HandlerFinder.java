package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * Finds subscriber and producer methods on a listener object. DEFAULT hands both lookups to u63.
 */
public interface HandlerFinder {
   HandlerFinder DEFAULT = new HandlerFinder() {
      @Override
      public Map<Class<?>, Set<x63>> findSubscriberMethods(Object listener) {
         return u63.b(listener);
      }

      @Override
      public Map<Class<?>, y63> findProducerMethods(Object listener) {
         return u63.a(listener);
      }
   };

   /**
    * Each event class maps to a set of subscriber methods, but to only one producer.
    */
   Map<Class<?>, Set<x63>> findSubscriberMethods(Object listener);

   Map<Class<?>, y63> findProducerMethods(Object listener);
}
