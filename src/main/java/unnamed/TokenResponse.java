/*
 * Pulls the access, refresh and auto-login tokens out of the parsed body when the response is
 * constructed.
 */
package unnamed;

import java.util.Hashtable;

/**
 * The answer of the log-in family, with the tokens its body names.
 */
public class TokenResponse extends HttpResponse
{
    public final String accessToken;
    public final String refreshToken;
    public final String autoLoginToken;

    public TokenResponse(int statusCode, String body)
    {
        super(statusCode, body);
        // A body that is not a Hashtable is read as empty, so all three tokens become null and the
        // constructor does not fail; a key missing from the body likewise gives null.
        Hashtable fields = getBody() instanceof Hashtable ? (Hashtable)getBody() : new Hashtable();
        accessToken = (String)fields.get("accessToken");
        refreshToken = (String)fields.get("refreshToken");
        autoLoginToken = (String)fields.get("autoLoginToken");
    }
}
