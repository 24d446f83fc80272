/*
 * Sends an authorized GET for the favourite-games list, with no parameters.
 */
package unnamed;

public class FavouriteGamesGetRequest extends BaseRequest
{
    public FavouriteGamesGetRequest(String accessToken)
    {
        super("GET", "favourite-games", accessToken);
    }
}
