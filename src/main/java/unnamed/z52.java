package unnamed;

/**
 * Hears a view's checkboxes being toggled.
 */
public interface z52 {
   void x(int id, boolean checked);
}
