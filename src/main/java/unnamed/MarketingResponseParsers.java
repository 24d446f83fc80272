/*
 * Marketing answers go through the plain JSON parser.
 */
package unnamed;

public class MarketingResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
