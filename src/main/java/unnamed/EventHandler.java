/*
 * Pairs one reflected subscriber method with its target and calls it with an event. Equality uses
 * the target's identity plus the method, so the bus's sets hold one entry per registration.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One subscriber method on its target; equal when target and method are.
 */
public final class EventHandler {
   private final Object target;
   private final Method method;

   public EventHandler(Object target, Method method) {
      this.target = target;
      this.method = method;
      // Made accessible so that private subscriber methods can be invoked.
      method.setAccessible(true);
   }

   public void handleEvent(Object event) throws InvocationTargetException {
      try {
         method.invoke(target, event);
      } catch (IllegalAccessException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof EventHandler && ((EventHandler) other).target == target && ((EventHandler) other).method.equals(method);
   }

   @Override
   public int hashCode() {
      // The identity hash matches the == test in equals, so two distinct listeners that are equal
      // by value stay separate handlers.
      return 31 * System.identityHashCode(target) + method.hashCode();
   }
}
