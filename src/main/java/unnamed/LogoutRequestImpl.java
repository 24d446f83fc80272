/*
 * Sends an authorized POST to auth/logout and carries the LogoutRequest type.
 */
package unnamed;

public class LogoutRequestImpl extends BaseRequest implements LogoutRequest
{
    public LogoutRequestImpl(String accessToken)
    {
        super("POST", "auth/logout", accessToken);
    }
}
