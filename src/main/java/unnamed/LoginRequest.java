/*
 * Builds an unauthorized POST to auth/login with the credentials, the device alias and details,
 * and a vip flag.
 */
package unnamed;

public class LoginRequest extends BaseRequest
{
    public LoginRequest(String username, String password, String deviceAlias, String deviceDetails, boolean vip)
    {
        super("POST", "auth/login", null, "username", username, "password", password, "deviceAlias", deviceAlias,
            "deviceDetails", deviceDetails, "vip", vip);
    }
}
