/*
 * A GET of vip/status, sent with no access token.
 */
package unnamed;

public class VipStatusRequest extends BaseRequest
{
    public VipStatusRequest()
    {
        super("GET", "vip/status", null);
    }
}
