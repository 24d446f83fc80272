/*
 * Builds a PUT on notifications/ plus the id, so id 3 gives notifications/3.
 */
package unnamed;

public class NotificationsSetRequest extends BaseRequest
{
    public NotificationsSetRequest(int id, String accessToken)
    {
        super("PUT", "notifications/" + id, accessToken);
    }
}
