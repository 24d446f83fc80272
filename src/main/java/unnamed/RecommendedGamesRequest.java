/*
 * Builds a GET on recommended-games with the caller's access token.
 */
package unnamed;

public class RecommendedGamesRequest extends BaseRequest
{
    public RecommendedGamesRequest(String accessToken)
    {
        super("GET", "recommended-games", accessToken);
    }
}
