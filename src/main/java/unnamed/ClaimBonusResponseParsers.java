/*
 * Names the JSON parser for the single-claim answer.
 */
package unnamed;

public class ClaimBonusResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
