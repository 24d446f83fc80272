/*
 * Builds a POST on auth/renew without an access token.
 */
package unnamed;

public class RefreshRequest extends BaseRequest
{
    public RefreshRequest()
    {
        super("POST", "auth/renew", null);
    }
}
