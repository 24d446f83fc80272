/*
 * Builds the POST to validate-external-shop-purchase. The arguments after the token alternate name
 * and value, and a missing purchase is passed as null.
 */
package unnamed;

public class ExternalShopPurchaseRequest extends BaseRequest
{
    public ExternalShopPurchaseRequest(ExternalShopPurchase purchase, String shop, String shopId, Long extRefId, Integer coinpackId,
        String accessToken)
    {
        super("POST", "validate-external-shop-purchase", accessToken, "purchase", purchase == null ? null : purchase.toMap(),
            "shop", shop, "shopId", shopId, "extRefId", extRefId, "coinpackId", coinpackId);
    }
}
