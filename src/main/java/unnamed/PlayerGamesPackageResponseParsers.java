/*
 * Uses the shared JSON parser for single package answers.
 */
package unnamed;

public class PlayerGamesPackageResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
