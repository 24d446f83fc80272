/*
 * Uses the shared JSON parser for package reject answers.
 */
package unnamed;

public class PlayerGamesPackageRejectResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
