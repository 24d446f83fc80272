/*
 * Exercises EventBus with otto's Subscribe and Produce annotations. A post reaches only handlers
 * whose parameter type matches, and unregistering stops delivery. A producer's value reaches
 * subscribers registered either before or after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.rennonex.app.EventListeners;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventBusTest {
   public static class Listener {
      final List<String> events = new ArrayList<String>();

      @Subscribe
      public void onText(String text) {
         events.add(text);
      }
   }

   public static class Producer {
      @Produce
      public String latest() {
         return "latest";
      }
   }

   @Test
   public void postsReachSubscribersUntilUnregistered() {
      EventBus bus = new EventBus();
      Listener listener = new Listener();
      bus.register(listener);
      bus.post("one");
      // An Integer does not reach the String handler.
      bus.post(1);
      bus.unregister(listener);
      bus.post("two");
      assertEquals(List.of("one"), listener.events);
   }

   @Test
   public void producerEventReachesSubscriberOnRegister() {
      EventBus bus = new EventBus();
      Listener before = new Listener();
      bus.register(before);
      // Registering the producer delivers its value to the listener already present; the later
      // listener gets it when it registers.
      bus.register(new Producer());
      Listener after = new Listener();
      bus.register(after);
      assertEquals(List.of("latest"), before.events);
      assertEquals(List.of("latest"), after.events);
   }

   @Test
   public void handlersOfNonPublicClassesAreCalled() {
      EventBus bus = new EventBus();
      List<String> events = new ArrayList<String>();
      // Both handlers come from non-public classes in another package. The produced value arrives
      // first, at registration, and the post arrives after it.
      bus.register(EventListeners.producer("produced"));
      bus.register(EventListeners.subscriber(events));
      bus.post("posted");
      assertEquals(List.of("produced", "posted"), events);
   }
}
