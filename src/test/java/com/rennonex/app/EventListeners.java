/*
 * Makes anonymous Otto handler objects: the producer's @Produce method returns the given event,
 * and the subscriber's @Subscribe method adds each String it receives to the caller's list.
 */
package com.rennonex.app;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Listeners of anonymous classes outside the event bus's package, for EventBusTest.
 */
public final class EventListeners {
   public static Object producer(String event) {
      return new Object() {
         @Produce
         public String latest() {
            return event;
         }
      };
   }

   public static Object subscriber(List<String> events) {
      return new Object() {
         @Subscribe
         public void onText(String text) {
            events.add(text);
         }
      };
   }
}
