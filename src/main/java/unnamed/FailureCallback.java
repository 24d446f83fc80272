/*
 * Failure callback that receives an object and a message text.
 */
package unnamed;

public interface FailureCallback {
  void onError(Object object, String message);
}
