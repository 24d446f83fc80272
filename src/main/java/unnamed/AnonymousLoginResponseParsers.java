/*
 * Gives anonymous-login answers the token parser.
 */
package unnamed;

public class AnonymousLoginResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.TOKENS;
}
