/*
 * A HashSet of ShopListeners: registering the same listener twice keeps one entry, and
 * unregistering an unknown one does nothing.
 */
package unnamed;

import java.util.HashSet;

/**
 * The open screens that listen to the app's shop, purchase and video ad news.
 */
public class ScreenListeners extends HashSet<ShopListener> {
   public void register(ShopListener listener) {
      this.add(listener);
   }

   public void unregister(ShopListener listener) {
      this.remove(listener);
   }
}
