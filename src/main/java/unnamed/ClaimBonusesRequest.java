/*
 * POSTs several available bonus ids, which the JSON body carries as an array.
 */
package unnamed;

import java.util.List;

public class ClaimBonusesRequest extends BaseRequest
{
    public ClaimBonusesRequest(List<Integer> availableBonusIds, String accessToken)
    {
        super("POST", "claimable-bonuses/claim-bonuses", accessToken, "availableBonusIds", availableBonusIds);
    }
}
