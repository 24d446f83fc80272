/*
 * Uses the shared JSON parser for package accept answers.
 */
package unnamed;

public class PlayerGamesPackageAcceptResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
