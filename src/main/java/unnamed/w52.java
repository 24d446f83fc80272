package unnamed;

/**
 * Hears taps on a view's buttons.
 */
public interface w52 {
   void Z(int id);
}
