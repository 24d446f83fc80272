/*
 * Uses the shared JSON parser for payment statistics answers.
 */
package unnamed;

public class PaymentStatisticsResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
