/*
 * Sends an authorized GET of last-played-games for one game type number.
 */
package unnamed;

public class LastPlayedGamesRequest extends BaseRequest
{
    public LastPlayedGamesRequest(int gameType, String accessToken)
    {
        super("GET", "last-played-games", accessToken, "gameType", gameType);
    }
}
