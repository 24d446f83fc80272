/*
 * Records the opening step at which each given widget id enters; a repeated id keeps only the last
 * steps value.
 */
package unnamed;

/**
 * Entrance animations: the widgets with the given ids come in after the given steps of a popup's
 * opening.
 */
public final class EntranceAnimations {
   public static void add(GameUIContext context, int[] ids, int steps) {
      for (int id : ids) {
         context.entrances.put(id, steps);
      }
   }
}
