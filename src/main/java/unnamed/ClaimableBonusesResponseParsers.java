/*
 * Names the JSON parser for the claimable bonuses answer.
 */
package unnamed;

public class ClaimableBonusesResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
