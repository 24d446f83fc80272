/*
 * Builds a GET on stamp-card with the caller's access token.
 */
package unnamed;

public class StampCardRequest extends BaseRequest
{
    public StampCardRequest(String accessToken)
    {
        super("GET", "stamp-card", accessToken);
    }
}
