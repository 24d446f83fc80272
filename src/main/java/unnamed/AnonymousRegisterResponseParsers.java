/*
 * Gives anonymous-registration answers the token parser rather than plain JSON.
 */
package unnamed;

public class AnonymousRegisterResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.TOKENS;
}
