/*
 * Gives account-close answers the plain JSON parser.
 */
package unnamed;

public class AccountCloseResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
