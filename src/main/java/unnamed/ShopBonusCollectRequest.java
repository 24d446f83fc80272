/*
 * Builds a POST on shop-bonus/collect with the caller's access token.
 */
package unnamed;

public class ShopBonusCollectRequest extends BaseRequest
{
    public ShopBonusCollectRequest(String accessToken)
    {
        super("POST", "shop-bonus/collect", accessToken);
    }
}
