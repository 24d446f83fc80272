/*
 * Builds a GET on player/packages with no access token.
 */
package unnamed;

public class PlayerPackagesRequest extends BaseRequest
{
    public PlayerPackagesRequest()
    {
        super("GET", "player/packages", null);
    }
}
