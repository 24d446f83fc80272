/*
 * Uses the shared JSON parser for package list answers.
 */
package unnamed;

public class PlayerGamesPackagesResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
