/*
 * Answers to favourite deletions go through the plain JSON parser.
 */
package unnamed;

public class FavouriteGameDeleteResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
