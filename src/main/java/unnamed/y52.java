package unnamed;

/**
 * A view's checkboxes: shown or hidden, checked, enabled or not (j0), and the listener that toggles
 * reach.
 */
public interface y52 {
   void setVisible(int id, boolean visible);

   void setChecked(int id, boolean checked);

   void j0(int id, boolean enabled);

   void b0(z52 listener);
}
