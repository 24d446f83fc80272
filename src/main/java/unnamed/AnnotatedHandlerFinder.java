/*
 * Both scans use getMethods, so only public methods are found, inherited ones included. Producers
 * are keyed by return type and subscribers by parameter type; MainActivity.onDailyBonus, for
 * example, lands under AppEvents.DailyBonus.
 */
package unnamed;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Finds a listener's Otto-annotated methods: @Subscribe methods by the event class they take,
 * @Produce methods by the class they return.
 */
public final class AnnotatedHandlerFinder {
   public static Map<Class<?>, EventProducer> findAllProducers(Object listener) {
      Map<Class<?>, EventProducer> producers = new HashMap<Class<?>, EventProducer>();
      for (Method method : listener.getClass().getMethods()) {
         // Only methods without parameters count; two producers of one type overwrite each other,
         // and getMethods gives no fixed order.
         if (method.isAnnotationPresent(Produce.class) && method.getParameterTypes().length == 0) {
            producers.put(method.getReturnType(), new EventProducer(listener, method));
         }
      }
      return producers;
   }

   public static Map<Class<?>, Set<EventHandler>> findAllSubscribers(Object listener) {
      Map<Class<?>, Set<EventHandler>> subscribers = new HashMap<Class<?>, Set<EventHandler>>();
      for (Method method : listener.getClass().getMethods()) {
         Class<?>[] parameters = method.getParameterTypes();
         // Annotated methods with any other number of parameters are skipped without an error.
         if (method.isAnnotationPresent(Subscribe.class) && parameters.length == 1) {
            // Each event type keeps a set, so one listener may have several handlers for it.
            subscribers.computeIfAbsent(parameters[0], type -> new HashSet<EventHandler>()).add(new EventHandler(listener, method));
         }
      }
      return subscribers;
   }
}
