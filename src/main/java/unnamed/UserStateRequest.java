/*
 * A GET of userstate, sent with the caller's access token.
 */
package unnamed;

public class UserStateRequest extends BaseRequest
{
    public UserStateRequest(String accessToken)
    {
        super("GET", "userstate", accessToken);
    }
}
