/*
 * Builds the authorized GET for transactions/fun, passing a period, a result limit and the chosen
 * filter values as name and value parameters.
 */
package unnamed;

public class FunTransactionsRequest extends BaseRequest
{
    public FunTransactionsRequest(String accessToken, String period, int limit, FunTransactionFilter[] filters)
    {
        super("GET", "transactions/fun", accessToken, "period", period, "limit", limit, "filters", filters);
    }
}
