/*
 * Sends an authorized PUT to marketing-settings with the single informationAboutNewGames flag.
 */
package unnamed;

public class MarketingSettingsSetRequest extends BaseRequest
{
    public MarketingSettingsSetRequest(boolean informationAboutNewGames, String accessToken)
    {
        super("PUT", "marketing-settings", accessToken, "informationAboutNewGames", informationAboutNewGames);
    }
}
