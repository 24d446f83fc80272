/*
 * Receives the untyped result of a finished operation.
 */
package unnamed;

public interface SuccessCallback {
  void onResult(Object result);
}
