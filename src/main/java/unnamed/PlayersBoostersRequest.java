/*
 * Builds a GET on players/boosters with the caller's access token.
 */
package unnamed;

public class PlayersBoostersRequest extends BaseRequest
{
    public PlayersBoostersRequest(String accessToken)
    {
        super("GET", "players/boosters", accessToken);
    }
}
