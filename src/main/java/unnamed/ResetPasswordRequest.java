/*
 * POSTs init-reset-password with the email or nickname and no access token.
 */
package unnamed;

public class ResetPasswordRequest extends BaseRequest
{
    public ResetPasswordRequest(String emailOrNickname)
    {
        super("POST", "init-reset-password", null, "emailOrNickname", emailOrNickname);
    }
}
