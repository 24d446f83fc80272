/*
 * Answers with fun transactions go through the plain JSON parser.
 */
package unnamed;

public class FunTransactionsResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
