/*
 * GETs the daily bonus values with the access token and no query.
 */
package unnamed;

public class DailyBonusValuesRequest extends BaseRequest
{
    public DailyBonusValuesRequest(String accessToken)
    {
        super("GET", "daily-bonus/values", accessToken);
    }
}
