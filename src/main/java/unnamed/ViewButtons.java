/*
 * Controls buttons by id, setting their visibility and enablement, and sets the listener that
 * receives their taps.
 */
package unnamed;

/**
 * A view's buttons: shown or hidden, enabled or not, and the listener that taps reach.
 */
public interface ViewButtons {
   void setVisible(int id, boolean visible);

   void setEnabled(int id, boolean enabled);

   void setTapListener(TapListener listener);
}
