/*
 * A static counter under the class lock, so concurrent callers get distinct ids; the count starts
 * again at 1 in each process.
 */
package unnamed;

/**
 * Hands out widget and view ids, from 1 up.
 */
public final class Ids {
   private static int last;

   public static synchronized int next() {
      return ++last;
   }
}
