/*
 * Uses TOKENS, so the answer becomes a TokenResponse.
 */
package unnamed;

public class RegisterMobileResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.TOKENS;
}
