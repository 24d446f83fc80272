/*
 * Answers with the favourite games list go through the plain JSON parser.
 */
package unnamed;

public class FavouriteGamesResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
