/*
 * Sends an authorized GET to games/ID/settings; for example, game 12 gives games/12/settings.
 */
package unnamed;

public class GamesSettingsRequest extends BaseRequest
{
    public GamesSettingsRequest(int gameId, String accessToken)
    {
        super("GET", "games/" + gameId + "/settings", accessToken);
    }
}
