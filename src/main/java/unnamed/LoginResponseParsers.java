/*
 * Login answers use the TOKENS parser rather than plain JSON.
 */
package unnamed;

public class LoginResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.TOKENS;
}
