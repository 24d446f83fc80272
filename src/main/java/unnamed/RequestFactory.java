/*
 * Lets the caller build a Promise.Task on demand, one per create call.
 */
package unnamed;

/**
 * Makes a fresh task for each attempt of a request, so a retry starts it anew.
 */
public interface RequestFactory {
  Promise.Task create();
}
