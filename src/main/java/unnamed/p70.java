package unnamed;

/**
 * Entrance animations: the widgets with the given ids come in after the given steps of a popup's
 * opening.
 */
public final class p70 {
   public static void e(r70 context, int[] ids, int steps) {
      for (int id : ids) {
         context.entrances.put(id, steps);
      }
   }
}
