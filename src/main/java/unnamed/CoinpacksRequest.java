/*
 * GETs the coin packs with the access token and no query.
 */
package unnamed;

public class CoinpacksRequest extends BaseRequest
{
    public CoinpacksRequest(String accessToken)
    {
        super("GET", "coinpacks", accessToken);
    }
}
