/*
 * GETs the consent state for one type, given by name in the query.
 */
package unnamed;

public class ConsentGetRequest extends BaseRequest
{
    public ConsentGetRequest(ConsentType type, String accessToken)
    {
        super("GET", "consent", accessToken, "type", type);
    }
}
