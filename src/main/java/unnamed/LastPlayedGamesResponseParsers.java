/*
 * Last played games answers go through the plain JSON parser.
 */
package unnamed;

public class LastPlayedGamesResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
