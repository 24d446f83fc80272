/*
 * Names the JSON parser for the claimable values answer.
 */
package unnamed;

public class ClaimableBonusValuesResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
