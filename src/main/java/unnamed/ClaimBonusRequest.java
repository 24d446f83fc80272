/*
 * POSTs a single available bonus id as a JSON number in the body.
 */
package unnamed;

public class ClaimBonusRequest extends BaseRequest
{
    public ClaimBonusRequest(int availableBonusId, String accessToken)
    {
        super("POST", "claimable-bonuses/claim-bonus", accessToken, "availableBonusId", availableBonusId);
    }
}
