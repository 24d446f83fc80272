/*
 * Holds the parser for this answer, which is the shared JSON parser.
 */
package unnamed;

public class TimeBonusResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
