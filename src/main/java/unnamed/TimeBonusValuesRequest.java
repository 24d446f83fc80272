/*
 * A GET of time-bonus/values, sent with the caller's access token.
 */
package unnamed;

public class TimeBonusValuesRequest extends BaseRequest
{
    public TimeBonusValuesRequest(String accessToken)
    {
        super("GET", "time-bonus/values", accessToken);
    }
}
