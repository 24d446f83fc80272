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
public final class u63 {
   public static Map<Class<?>, y63> a(Object listener) {
      Map<Class<?>, y63> producers = new HashMap<Class<?>, y63>();
      for (Method method : listener.getClass().getMethods()) {
         if (method.isAnnotationPresent(Produce.class) && method.getParameterTypes().length == 0) {
            producers.put(method.getReturnType(), new y63(listener, method));
         }
      }
      return producers;
   }

   public static Map<Class<?>, Set<x63>> b(Object listener) {
      Map<Class<?>, Set<x63>> subscribers = new HashMap<Class<?>, Set<x63>>();
      for (Method method : listener.getClass().getMethods()) {
         Class<?>[] parameters = method.getParameterTypes();
         if (method.isAnnotationPresent(Subscribe.class) && parameters.length == 1) {
            subscribers.computeIfAbsent(parameters[0], type -> new HashSet<x63>()).add(new x63(listener, method));
         }
      }
      return subscribers;
   }
}
