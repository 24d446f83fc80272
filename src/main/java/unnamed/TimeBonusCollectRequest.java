/*
 * A POST to time-bonus/collect, sent with the caller's access token.
 */
package unnamed;

public class TimeBonusCollectRequest extends BaseRequest
{
    public TimeBonusCollectRequest(String accessToken)
    {
        super("POST", "time-bonus/collect", accessToken);
    }
}
