/*
 * Uses the shared JSON parser for stamp card answers.
 */
package unnamed;

public class StampCardResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
