/*
 * POSTs a daily bonus collect with the token and no body.
 */
package unnamed;

public class DailyBonusCollectRequest extends BaseRequest
{
    public DailyBonusCollectRequest(String accessToken)
    {
        super("POST", "daily-bonus/collect", accessToken);
    }
}
