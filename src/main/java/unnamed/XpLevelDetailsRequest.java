/*
 * A GET of xp-level-details, sent with the caller's access token.
 */
package unnamed;

public class XpLevelDetailsRequest extends BaseRequest
{
    public XpLevelDetailsRequest(String accessToken)
    {
        super("GET", "xp-level-details", accessToken);
    }
}
