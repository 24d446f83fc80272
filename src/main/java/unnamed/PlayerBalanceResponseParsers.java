/*
 * Uses the shared JSON parser for player balance answers.
 */
package unnamed;

public class PlayerBalanceResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
