/*
 * Builds a GET on payment-statistics with the caller's access token.
 */
package unnamed;

public class PaymentStatisticsRequest extends BaseRequest
{
    public PaymentStatisticsRequest(String accessToken)
    {
        super("GET", "payment-statistics", accessToken);
    }
}
