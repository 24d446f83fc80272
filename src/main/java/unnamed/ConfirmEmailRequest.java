/*
 * POSTs the email confirmation token in a body with no access token.
 */
package unnamed;

public class ConfirmEmailRequest extends BaseRequest
{
    public ConfirmEmailRequest(String token)
    {
        super("POST", "confirm-email", null, "token", token);
    }
}
