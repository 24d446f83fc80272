/*
 * Called with the HTTP response when a request succeeds.
 */
package unnamed;

public interface SuccessListener
{
    void onSuccess(HttpResponse response);
}
