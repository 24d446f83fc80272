/*
 * POSTs an acceptance with no token; gameId 7 and packageId 42 give
 * player/games/packages/7/42/accept.
 */
package unnamed;

public class PlayerGamesPackageAcceptRequest extends BaseRequest
{
    public PlayerGamesPackageAcceptRequest(int gameId, long packageId)
    {
        super("POST", "player/games/packages/" + gameId + "/" + packageId + "/accept", null);
    }
}
