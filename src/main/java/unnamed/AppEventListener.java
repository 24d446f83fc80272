/*
 * A one-method interface; onEvent is called once for each event passed on.
 */
package unnamed;

/**
 * A screen that hears the app's events while it is open.
 */
public interface AppEventListener {
   void onEvent(AppEvent event);
}
