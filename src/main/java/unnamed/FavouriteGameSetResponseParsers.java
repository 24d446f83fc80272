/*
 * Answers to setting a favourite go through the plain JSON parser.
 */
package unnamed;

public class FavouriteGameSetResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
