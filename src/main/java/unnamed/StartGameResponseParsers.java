/*
 * Holds the parser for this answer family, which is the shared JSON parser.
 */
package unnamed;

public class StartGameResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
