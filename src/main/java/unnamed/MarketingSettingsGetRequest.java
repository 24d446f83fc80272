/*
 * Sends an authorized GET of marketing-settings.
 */
package unnamed;

public class MarketingSettingsGetRequest extends BaseRequest
{
    public MarketingSettingsGetRequest(String accessToken)
    {
        super("GET", "marketing-settings", accessToken);
    }
}
