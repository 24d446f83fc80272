/*
 * Gives these anonymous answers the plain JSON parser.
 */
package unnamed;

public class AnonymousResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
