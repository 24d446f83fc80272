/*
 * Uses the shared JSON parser for booster answers.
 */
package unnamed;

public class PlayersBoostersResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
