/*
 * Mutable holder for the access, refresh and auto-login tokens.
 */
package unnamed;

public class Tokens
{
    public String accessToken;
    public String refreshToken;
    public String autoLoginToken;
}
