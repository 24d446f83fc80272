/*
 * Uses the shared JSON parser for transaction answers.
 */
package unnamed;

public class PurchaseTransactionsResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
