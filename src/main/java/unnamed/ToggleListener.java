/*
 * Callback for checkbox toggles, given the checkbox id and its new state.
 */
package unnamed;

/**
 * Hears a view's checkboxes being toggled.
 */
public interface ToggleListener {
   void onToggle(int id, boolean checked);
}
