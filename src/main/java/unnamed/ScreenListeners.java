package unnamed;

import java.util.HashSet;

/**
 * The open screens that listen to the app's shop, purchase and video ad news.
 */
public class ScreenListeners extends HashSet<um2> {
   public void k(um2 listener) {
      this.add(listener);
   }

   public void J(um2 listener) {
      this.remove(listener);
   }
}
