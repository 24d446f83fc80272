/*
 * Builds the POST that upgrades an anonymous account with username, password and client details,
 * sent with the given access token. The Builder fixes the three values at construction and treats
 * the token as optional; build may run before withAccessToken, which leaves the token null.
 */
package unnamed;

public class AnonymousUpgradeRequest extends BaseRequest
{
    public AnonymousUpgradeRequest(String username, String password, String clientDetails, String accessToken)
    {
        super("POST", "anonymous/upgrade", accessToken,
            "username", username, "password", password, "clientDetails", clientDetails);
    }

    public static class Builder
    {
        private final String username;
        private final String password;
        private final String clientDetails;
        private String accessToken;

        public Builder(String username, String password, String clientDetails)
        {
            this.username = username;
            this.password = password;
            this.clientDetails = clientDetails;
        }

        public String getUsername()
        {
            return username;
        }

        public String getPassword()
        {
            return password;
        }

        public String getClientDetails()
        {
            return clientDetails;
        }

        /**
         * Returns the same builder so calls can be chained, e.g. withAccessToken(t).build().
         */
        public Builder withAccessToken(String accessToken)
        {
            this.accessToken = accessToken;
            return this;
        }

        public AnonymousUpgradeRequest build()
        {
            return new AnonymousUpgradeRequest(username, password, clientDetails, accessToken);
        }
    }
}
