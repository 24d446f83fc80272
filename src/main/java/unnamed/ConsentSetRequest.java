/*
 * PUTs the consent type's name and the mailRequested boolean as a JSON body.
 */
package unnamed;

public class ConsentSetRequest extends BaseRequest
{
    public ConsentSetRequest(ConsentType type, boolean mailRequested, String accessToken)
    {
        super("PUT", "consent", accessToken, "type", type, "mailRequested", mailRequested);
    }
}
