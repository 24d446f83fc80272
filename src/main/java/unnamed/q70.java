package unnamed;

/**
 * Makes popups.
 */
public final class q70 {
   public static o70 b(r70 context) {
      return new o70(context);
   }
}
