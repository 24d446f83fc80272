/*
 * GETs transactions/purchases, sending period, limit and the filters array as named values.
 */
package unnamed;

public class PurchaseTransactionsRequest extends BaseRequest
{
    public PurchaseTransactionsRequest(String accessToken, String period, int limit,
        PurchaseTransactionFilter[] filters)
    {
        super("GET", "transactions/purchases", accessToken, "period", period, "limit", limit, "filters", filters);
    }
}
