/*
 * GETs the change-email data with the access token and no query.
 */
package unnamed;

public class ChangeEmailGetRequest extends BaseRequest
{
    public ChangeEmailGetRequest(String accessToken)
    {
        super("GET", "change-email", accessToken);
    }
}
