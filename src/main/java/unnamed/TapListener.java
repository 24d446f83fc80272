/*
 * Callback for taps, given the id of the tapped button.
 */
package unnamed;

/**
 * Hears taps on a view's buttons.
 */
public interface TapListener {
   void onTap(int id);
}
