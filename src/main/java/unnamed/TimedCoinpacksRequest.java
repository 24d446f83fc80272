/*
 * A GET of timed-coinpacks, sent with the caller's access token.
 */
package unnamed;

public class TimedCoinpacksRequest extends BaseRequest
{
    public TimedCoinpacksRequest(String accessToken)
    {
        super("GET", "timed-coinpacks", accessToken);
    }
}
