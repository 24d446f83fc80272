/*
 * Game settings answers go through the plain JSON parser.
 */
package unnamed;

public class GamesSettingsResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
