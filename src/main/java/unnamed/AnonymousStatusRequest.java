/*
 * A GET of anonymous/status with no access token and no fields.
 */
package unnamed;

public class AnonymousStatusRequest extends BaseRequest
{
    public AnonymousStatusRequest()
    {
        super("GET", "anonymous/status", null);
    }
}
