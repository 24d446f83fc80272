/*
 * Holds the popup area's size and the map from widget id to entrance step that
 * EntranceAnimations.add fills.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The game UI context: the area popups open in, and after how many steps of its opening each
 * registered widget comes in (EntranceAnimations.add).
 */
public class GameUIContext {
   final double width;
   final double height;
   /**
    * Package-private and mutable; it keeps one entry per id, and a later put replaces the earlier
    * one.
    */
   final Map<Integer, Integer> entrances = new HashMap<Integer, Integer>();

   public GameUIContext(double width, double height) {
      this.width = width;
      this.height = height;
   }
}
