package unnamed;

/**
 * Hands out widget and view ids, from 1 up.
 */
public final class p52 {
   private static int last;

   public static synchronized int a() {
      return ++last;
   }
}
