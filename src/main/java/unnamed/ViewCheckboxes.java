/*
 * Controls checkboxes by id, setting their visibility, checked state and enablement, and sets the
 * listener that toggles are reported to.
 */
package unnamed;

/**
 * A view's checkboxes: shown or hidden, checked, enabled or not, and the listener that toggles
 * reach.
 */
public interface ViewCheckboxes {
   void setVisible(int id, boolean visible);

   void setChecked(int id, boolean checked);

   void setEnabled(int id, boolean enabled);

   void setToggleListener(ToggleListener listener);
}
