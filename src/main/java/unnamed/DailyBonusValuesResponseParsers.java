/*
 * Names the JSON parser for the daily bonus values answer.
 */
package unnamed;

public class DailyBonusValuesResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
