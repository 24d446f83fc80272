/*
 * Uses the shared JSON parser for player package answers.
 */
package unnamed;

public class PlayerPackagesResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
