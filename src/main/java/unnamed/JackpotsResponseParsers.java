/*
 * Jackpot answers go through the plain JSON parser.
 */
package unnamed;

public class JackpotsResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
