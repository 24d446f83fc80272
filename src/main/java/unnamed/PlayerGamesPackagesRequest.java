/*
 * GETs player/games/packages with no token, sending stakeIndex and currency as named values.
 */
package unnamed;

public class PlayerGamesPackagesRequest extends BaseRequest
{
    public PlayerGamesPackagesRequest(int stakeIndex, String currency)
    {
        super("GET", "player/games/packages", null, "stakeIndex", stakeIndex, "currency", currency);
    }
}
