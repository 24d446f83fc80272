/*
 * POSTs a rejection with no token; gameId 7 and packageId 42 give
 * player/games/packages/7/42/reject.
 */
package unnamed;

public class PlayerGamesPackageRejectRequest extends BaseRequest
{
    public PlayerGamesPackageRejectRequest(int gameId, long packageId)
    {
        super("POST", "player/games/packages/" + gameId + "/" + packageId + "/reject", null);
    }
}
