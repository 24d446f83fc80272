/*
 * A POST to vip/login, sent with no access token.
 */
package unnamed;

public class VipLoginRequest extends BaseRequest
{
    public VipLoginRequest()
    {
        super("POST", "vip/login", null);
    }
}
