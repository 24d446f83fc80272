/*
 * Builds a GET on the notifications path with the caller's access token.
 */
package unnamed;

public class NotificationsGetRequest extends BaseRequest
{
    public NotificationsGetRequest(String accessToken)
    {
        super("GET", "notifications", accessToken);
    }
}
