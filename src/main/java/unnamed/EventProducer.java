/*
 * Pairs one reflected no-argument producer method with its target and calls it for the current
 * event; failures thrown by that method arrive wrapped in InvocationTargetException.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One producer method on its target.
 */
public final class EventProducer {
   private final Object target;
   private final Method method;

   public EventProducer(Object target, Method method) {
      this.target = target;
      this.method = method;
      // Lets private producer methods be called.
      method.setAccessible(true);
   }

   public Object produceEvent() throws InvocationTargetException {
      try {
         return method.invoke(target);
      } catch (IllegalAccessException e) {
         throw new IllegalStateException(e);
      }
   }
}
