/*
 * Builds a GET on player-balance/fun with the caller's access token.
 */
package unnamed;

public class PlayerBalanceRequest extends BaseRequest
{
    public PlayerBalanceRequest(String accessToken)
    {
        super("GET", "player-balance/fun", accessToken);
    }
}
