/*
 * POSTs a purchase with the optional xsolla, coinpack, stake index, purchase and currency values.
 */
package unnamed;

public class PurchaseRequest extends BaseRequest
{
    public PurchaseRequest(String xsolla, Integer coinpackId, Integer currentStakeIndex, ExternalShopPurchase purchase, String currency,
        String accessToken)
    {
        // The purchase is sent as its toMap result, or as null when there is none.
        super("POST", "purchase", accessToken, "xsolla", xsolla, "coinpackId", coinpackId, "currentStakeIndex", currentStakeIndex,
            "purchase", purchase == null ? null : purchase.toMap(), "currency", currency);
    }
}
