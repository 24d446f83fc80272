package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's event bus: listeners register through HandlerFinder.DEFAULT; an event reaches every
 * subscriber of its class, and a producer's event reaches each subscriber of its class as either
 * registers.
 */
public class EventBus {
   private final Map<Class<?>, Set<x63>> subscribers = new HashMap<Class<?>, Set<x63>>();
   private final Map<Class<?>, y63> producers = new HashMap<Class<?>, y63>();

   public void register(Object listener) {
      Map<Class<?>, y63> newProducers = HandlerFinder.DEFAULT.findProducerMethods(listener);
      Map<Class<?>, Set<x63>> newSubscribers = HandlerFinder.DEFAULT.findSubscriberMethods(listener);
      List<Object[]> deliveries = new ArrayList<Object[]>();
      synchronized (this) {
         for (Map.Entry<Class<?>, y63> entry : newProducers.entrySet()) {
            producers.put(entry.getKey(), entry.getValue());
            for (x63 handler : handlersOf(entry.getKey())) {
               deliveries.add(new Object[] {entry.getValue(), handler});
            }
         }
         for (Map.Entry<Class<?>, Set<x63>> entry : newSubscribers.entrySet()) {
            subscribers.computeIfAbsent(entry.getKey(), type -> new HashSet<x63>()).addAll(entry.getValue());
            y63 producer = producers.get(entry.getKey());
            for (x63 handler : entry.getValue()) {
               if (producer != null && !newProducers.containsKey(entry.getKey())) {
                  deliveries.add(new Object[] {producer, handler});
               }
            }
         }
      }
      for (Object[] delivery : deliveries) {
         try {
            handle((x63) delivery[1], ((y63) delivery[0]).produceEvent());
         } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
         }
      }
   }

   public synchronized void unregister(Object listener) {
      producers.keySet().removeAll(HandlerFinder.DEFAULT.findProducerMethods(listener).keySet());
      for (Map.Entry<Class<?>, Set<x63>> entry : HandlerFinder.DEFAULT.findSubscriberMethods(listener).entrySet()) {
         handlersOf(entry.getKey()).removeAll(entry.getValue());
      }
   }

   public void post(Object event) {
      Set<x63> handlers;
      synchronized (this) {
         handlers = new HashSet<x63>(handlersOf(event.getClass()));
      }
      for (x63 handler : handlers) {
         handle(handler, event);
      }
   }

   private Set<x63> handlersOf(Class<?> type) {
      Set<x63> handlers = subscribers.get(type);
      return handlers == null ? new HashSet<x63>() : handlers;
   }

   private static void handle(x63 handler, Object event) {
      if (event == null) {
         return;
      }
      try {
         handler.handleEvent(event);
      } catch (InvocationTargetException e) {
         throw new RuntimeException(e.getCause());
      }
   }
}
