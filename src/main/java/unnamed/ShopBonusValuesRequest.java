/*
 * Builds a GET on shop-bonus/values with the caller's access token.
 */
package unnamed;

public class ShopBonusValuesRequest extends BaseRequest
{
    public ShopBonusValuesRequest(String accessToken)
    {
        super("GET", "shop-bonus/values", accessToken);
    }
}
