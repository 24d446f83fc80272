/*
 * GETs one package with no token; gameId 7 and packageId 42 give player/games/packages/7/42.
 */
package unnamed;

public class PlayerGamesPackageRequest extends BaseRequest
{
    public PlayerGamesPackageRequest(int gameId, long packageId)
    {
        super("GET", "player/games/packages/" + gameId + "/" + packageId, null);
    }
}
