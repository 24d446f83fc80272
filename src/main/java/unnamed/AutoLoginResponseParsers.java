/*
 * Names the token parser for the auto-login answer.
 */
package unnamed;

public class AutoLoginResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.TOKENS;
}
