/*
 * POSTs device alias and details to anonymous/register without an access token; MainActivity then
 * reads anonymousAlias from the answer.
 */
package unnamed;

public class AnonymousRegisterRequest extends BaseRequest
{
    public AnonymousRegisterRequest(String deviceAlias, String deviceDetails)
    {
        super("POST", "anonymous/register", null, "deviceAlias", deviceAlias, "deviceDetails", deviceDetails);
    }
}
