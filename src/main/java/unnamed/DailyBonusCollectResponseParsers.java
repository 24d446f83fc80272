/*
 * Names the JSON parser for the collect answer.
 */
package unnamed;

public class DailyBonusCollectResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
