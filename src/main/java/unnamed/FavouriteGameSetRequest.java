/*
 * Sends an authorized PUT to favourite-games/ID; for example, id 7 gives favourite-games/7.
 */
package unnamed;

public class FavouriteGameSetRequest extends BaseRequest
{
    public FavouriteGameSetRequest(int id, String accessToken)
    {
        super("PUT", "favourite-games/" + id, accessToken);
    }
}
