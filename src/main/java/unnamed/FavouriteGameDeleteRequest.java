/*
 * Sends an authorized DELETE to favourite-games/ID; for example, id 42 gives favourite-games/42.
 */
package unnamed;

public class FavouriteGameDeleteRequest extends BaseRequest
{
    public FavouriteGameDeleteRequest(int id, String accessToken)
    {
        super("DELETE", "favourite-games/" + id, accessToken);
    }
}
