/*
 * PUTs the change-email token and the current password as a JSON body with the access token
 * header.
 */
package unnamed;

public class ChangeEmailSetRequest extends BaseRequest
{
    public ChangeEmailSetRequest(String changeEmailToken, String currentPassword, String accessToken)
    {
        super("PUT", "change-email", accessToken,
            "changeEmailToken", changeEmailToken, "currentPassword", currentPassword);
    }
}
