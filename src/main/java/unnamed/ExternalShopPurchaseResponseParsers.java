/*
 * Answers to purchase validation go through the plain JSON parser.
 */
package unnamed;

public class ExternalShopPurchaseResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
