package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * Finds subscriber and producer methods on a listener object. DEFAULT hands both lookups to
 * AnnotatedHandlerFinder.
 */
public interface HandlerFinder {
   HandlerFinder DEFAULT = new HandlerFinder() {
      @Override
      public Map<Class<?>, Set<EventHandler>> findSubscriberMethods(Object listener) {
         return AnnotatedHandlerFinder.findAllSubscribers(listener);
      }

      @Override
      public Map<Class<?>, EventProducer> findProducerMethods(Object listener) {
         return AnnotatedHandlerFinder.findAllProducers(listener);
      }
   };

   /**
    * Each event class maps to a set of subscriber methods, but to only one producer.
    */
   Map<Class<?>, Set<EventHandler>> findSubscriberMethods(Object listener);

   Map<Class<?>, EventProducer> findProducerMethods(Object listener);
}
