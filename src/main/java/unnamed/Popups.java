/*
 * Static factory that returns a new Popup for the given context on each call.
 */
package unnamed;

/**
 * Makes popups.
 */
public final class Popups {
   public static Popup create(GameUIContext context) {
      return new Popup(context);
   }
}
