/*
 * Uses the shared JSON parser for bonus value answers.
 */
package unnamed;

public class ShopBonusValuesResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
