/*
 * Uses the shared JSON parser for bonus collect answers.
 */
package unnamed;

public class ShopBonusCollectResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
