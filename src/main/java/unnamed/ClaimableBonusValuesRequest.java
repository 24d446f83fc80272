/*
 * GETs the claimable values for one type, e.g. the query "?type=SHOP".
 */
package unnamed;

public class ClaimableBonusValuesRequest extends BaseRequest
{
    public ClaimableBonusValuesRequest(ClaimableBonus.Type type, String accessToken)
    {
        super("GET", "claimable-bonuses/values", accessToken, "type", type);
    }
}
