/*
 * POSTs the auto-login token in a JSON body, without an access token header.
 */
package unnamed;

public class AutoLoginRequest extends BaseRequest
{
    public AutoLoginRequest(String autoLoginToken)
    {
        super("POST", "auth/autologin", null, "autoLoginToken", autoLoginToken);
    }
}
