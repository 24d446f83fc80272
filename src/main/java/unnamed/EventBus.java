/*
 * Keeps subscriber handlers and one producer per event class, both found by reflection through
 * HandlerFinder. register and post gather their work under the bus lock and call handlers only
 * after releasing it. A producer's event reaches existing subscribers when the producer registers,
 * and new subscribers when they register. Exceptions from handlers and producers are rethrown
 * inside a RuntimeException.
 */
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
   /**
    * Handlers are keyed by exact event class: post looks up only event.getClass(), so a handler
    * for a supertype does not receive subclass events.
    */
   private final Map<Class<?>, Set<EventHandler>> subscribers = new HashMap<Class<?>, Set<EventHandler>>();
   /**
    * Holds at most one producer per class; a later registration for the same class replaces the
    * earlier one.
    */
   private final Map<Class<?>, EventProducer> producers = new HashMap<Class<?>, EventProducer>();

   public void register(Object listener) {
      Map<Class<?>, EventProducer> newProducers = HandlerFinder.DEFAULT.findProducerMethods(listener);
      Map<Class<?>, Set<EventHandler>> newSubscribers = HandlerFinder.DEFAULT.findSubscriberMethods(listener);
      // Producer and handler pairs are collected under the lock and run after it, so no producer
      // or handler code runs while the bus monitor is held.
      List<Object[]> deliveries = new ArrayList<Object[]>();
      synchronized (this) {
         for (Map.Entry<Class<?>, EventProducer> entry : newProducers.entrySet()) {
            producers.put(entry.getKey(), entry.getValue());
            // Only handlers that are already registered are fed here, because this listener's own
            // subscribers are added in the next loop.
            for (EventHandler handler : handlersOf(entry.getKey())) {
               deliveries.add(new Object[] {entry.getValue(), handler});
            }
         }
         for (Map.Entry<Class<?>, Set<EventHandler>> entry : newSubscribers.entrySet()) {
            subscribers.computeIfAbsent(entry.getKey(), type -> new HashSet<EventHandler>()).addAll(entry.getValue());
            EventProducer producer = producers.get(entry.getKey());
            for (EventHandler handler : entry.getValue()) {
               // Skipped when this same listener brought the producer, so its new subscribers for
               // that class get no produced event during this registration.
               if (producer != null && !newProducers.containsKey(entry.getKey())) {
                  deliveries.add(new Object[] {producer, handler});
               }
            }
         }
      }
      for (Object[] delivery : deliveries) {
         try {
            // The producer is called once per pairing, so a producer with three waiting handlers
            // runs three times; a null result is dropped by handle.
            handle((EventHandler) delivery[1], ((EventProducer) delivery[0]).produceEvent());
         } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
         }
      }
   }

   public synchronized void unregister(Object listener) {
      // Producers are removed by event class alone.
      producers.keySet().removeAll(HandlerFinder.DEFAULT.findProducerMethods(listener).keySet());
      for (Map.Entry<Class<?>, Set<EventHandler>> entry : HandlerFinder.DEFAULT.findSubscriberMethods(listener).entrySet()) {
         // handlersOf gives a fresh empty set for an unknown class, so nothing changes then;
         // emptied sets stay in the map.
         handlersOf(entry.getKey()).removeAll(entry.getValue());
      }
   }

   public void post(Object event) {
      Set<EventHandler> handlers;
      synchronized (this) {
         // Copied under the lock so that registrations made during delivery neither disturb the
         // loop nor receive this event.
         handlers = new HashSet<EventHandler>(handlersOf(event.getClass()));
      }
      for (EventHandler handler : handlers) {
         handle(handler, event);
      }
   }

   private Set<EventHandler> handlersOf(Class<?> type) {
      Set<EventHandler> handlers = subscribers.get(type);
      // An absent class yields a new empty set that is not put into the map.
      return handlers == null ? new HashSet<EventHandler>() : handlers;
   }

   private static void handle(EventHandler handler, Object event) {
      // Null events, which a producer may return, are skipped instead of being passed to the
      // handler.
      if (event == null) {
         return;
      }
      try {
         handler.handleEvent(event);
      } catch (InvocationTargetException e) {
         // Rethrows the handler's own exception as the cause, without the reflection wrapper.
         throw new RuntimeException(e.getCause());
      }
   }
}
