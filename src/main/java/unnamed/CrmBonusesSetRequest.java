/*
 * PUTs the reason for the CRM bonuses in a JSON body.
 */
package unnamed;

public class CrmBonusesSetRequest extends BaseRequest
{
    public CrmBonusesSetRequest(String reason, String accessToken)
    {
        super("PUT", "crm-bonuses", accessToken, "reason", reason);
    }
}
