package unnamed;

/**
 * A screen that hears the app's events while it is open.
 */
public interface ye2 {
   void J(ge2 event);
}
