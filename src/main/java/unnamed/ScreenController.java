/*
 * Tracks the single open screen and drives its lifecycle. show closes the current screen, creates
 * the new one on first use, opens it and gives it its first state. changeState forwards later
 * states, and bus events reach the open screen when it listens for them.
 */
package unnamed;

import com.squareup.otto.Subscribe;

import java.util.HashSet;
import java.util.Set;

/**
 * The screen controller: shows one screen at a time on the app model, and passes the app's state
 * changes and events to it.
 */
public class ScreenController {
   private final Object model;
   /**
    * Screens that have already had onCreate. Membership is by identity, because Screen does not
    * override equals.
    */
   private final Set<Screen<?>> built = new HashSet<Screen<?>>();
   private final ScreenListeners listeners = new ScreenListeners();
   private Screen<?> open;
   /**
    * The context the open screen was shown with; it is handed back to that screen's onClose.
    */
   private int context;

   public ScreenController(Object model, EventBus bus) {
      this.model = model;
      bus.register(this);
   }

   public Object getModel() {
      return this.model;
   }

   public ScreenListeners getListeners() {
      return this.listeners;
   }

   public Screen<?> current() {
      return this.open;
   }

   public void show(Screen<?> screen, int context, Object data) {
      this.close();
      // add returns false for a screen seen before, so showing it again skips onCreate.
      if (this.built.add(screen)) {
         screen.onCreate();
      }

      this.open = screen;
      this.context = context;
      screen.onOpen(context, data);
      // Opening is the screen's first state change: into the context it opens in.
      screen.onStateChange(context, data);
   }

   public void close() {
      Screen<?> closing = this.open;
      if (closing != null) {
         // Cleared before onClose, so a changeState or close called from inside onClose does not
         // reach the closing screen.
         this.open = null;
         closing.onClose(this.context);
      }
   }

   public void changeState(int state, Object data) {
      // With no open screen, the state change is dropped.
      if (this.open != null) {
         this.open.onStateChange(state, data);
      }
   }

   @Subscribe
   public void onBonusTimes(BonusTimesChanged event) {
      // Only an open screen that implements AppEventListener hears the event; otherwise the event
      // is dropped.
      if (this.open instanceof AppEventListener) {
         ((AppEventListener)this.open).onEvent(event);
      }
   }
}
