/*
 * POSTs the current and new passwords as a JSON body with the access token header.
 */
package unnamed;

public class ChangePasswordRequest extends BaseRequest
{
    public ChangePasswordRequest(String currentPassword, String newPassword, String accessToken)
    {
        super("POST", "change-password", accessToken, "currentPassword", currentPassword, "newPassword", newPassword);
    }
}
