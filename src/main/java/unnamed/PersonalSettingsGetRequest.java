/*
 * Builds a GET on personal-settings with the caller's access token.
 */
package unnamed;

public class PersonalSettingsGetRequest extends BaseRequest
{
    public PersonalSettingsGetRequest(String accessToken)
    {
        super("GET", "personal-settings", accessToken);
    }
}
