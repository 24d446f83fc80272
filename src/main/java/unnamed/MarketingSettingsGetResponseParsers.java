/*
 * Answers with marketing settings go through the plain JSON parser.
 */
package unnamed;

public class MarketingSettingsGetResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
