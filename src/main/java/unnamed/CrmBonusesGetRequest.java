/*
 * GETs the CRM bonuses for a reason, and a null reason sends no query.
 */
package unnamed;

public class CrmBonusesGetRequest extends BaseRequest
{
    public CrmBonusesGetRequest(String reason, String accessToken)
    {
        super("GET", "crm-bonuses", accessToken, "reason", reason);
    }
}
