/*
 * Asks BaseRequest for a GET on "boosters", passing the caller's access token along.
 */
package unnamed;

public class BoostersRequest extends BaseRequest
{
    public BoostersRequest(String accessToken)
    {
        super("GET", "boosters", accessToken);
    }
}
