/*
 * Carries a store purchase's product id and token and turns them into the two-key map that is sent
 * as the request's purchase field.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A purchase made in an app store, as the service validates it.
 */
public class ExternalShopPurchase
{
    public final String productId;
    public final String purchaseToken;

    public ExternalShopPurchase(String productId, String purchaseToken)
    {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public Map<String, String> toMap()
    {
        // Builds a new map on each call; HashMap keeps null fields as null values under their
        // keys.
        Map<String, String> map = new HashMap<String, String>();
        map.put("productId", productId);
        map.put("purchaseToken", purchaseToken);
        return map;
    }
}
