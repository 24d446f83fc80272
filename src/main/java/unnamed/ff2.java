package unnamed;

import com.squareup.otto.Subscribe;

import java.util.HashSet;
import java.util.Set;

/**
 * The screen controller: shows one screen at a time on the app model, and passes the app's state
 * changes and events to it.
 */
public class ff2 {
   private final Object model;
   private final Set<ad2<?>> built = new HashSet<ad2<?>>();
   private final ScreenListeners listeners = new ScreenListeners();
   private ad2<?> open;
   private int context;

   public ff2(Object model, EventBus bus) {
      this.model = model;
      bus.register(this);
   }

   public Object L() {
      return this.model;
   }

   public ScreenListeners c0() {
      return this.listeners;
   }

   public ad2<?> current() {
      return this.open;
   }

   public void show(ad2<?> screen, int context, Object data) {
      this.close();
      if (this.built.add(screen)) {
         screen.I();
      }

      this.open = screen;
      this.context = context;
      screen.M(context, data);
      // Opening is the screen's first state change: into the context it opens in.
      screen.m(context, data);
   }

   public void close() {
      ad2<?> closing = this.open;
      if (closing != null) {
         this.open = null;
         closing.l(this.context);
      }
   }

   public void m(int state, Object data) {
      if (this.open != null) {
         this.open.m(state, data);
      }
   }

   @Subscribe
   public void onBonusTimes(je2 event) {
      if (this.open instanceof ye2) {
         ((ye2)this.open).J(event);
      }
   }
}
