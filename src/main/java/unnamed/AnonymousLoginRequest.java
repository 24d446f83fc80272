/*
 * POSTs the alias to auth/anonymous-login, without an access token.
 */
package unnamed;

public class AnonymousLoginRequest extends BaseRequest
{
    public AnonymousLoginRequest(String anonymousAlias)
    {
        super("POST", "auth/anonymous-login", null, "anonymousAlias", anonymousAlias);
    }
}
