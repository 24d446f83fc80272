package unnamed;

/**
 * A view's buttons: shown or hidden, enabled or not (j0), and the listener that taps reach.
 */
public interface l52 {
   void setVisible(int id, boolean visible);

   void j0(int id, boolean enabled);

   void I(w52 listener);
}
