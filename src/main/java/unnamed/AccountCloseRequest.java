/*
 * A POST to players/me/account/close with no access token and no fields.
 */
package unnamed;

public class AccountCloseRequest extends BaseRequest
{
    public AccountCloseRequest()
    {
        super("POST", "players/me/account/close", null);
    }
}
