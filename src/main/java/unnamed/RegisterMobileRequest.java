/*
 * POSTs a mobile registration with username, password and client details and no access token. The
 * nested Builder stores the three values and makes the request from them.
 */
package unnamed;

public class RegisterMobileRequest extends BaseRequest
{
    public RegisterMobileRequest(String username, String password, String clientDetails)
    {
        super("POST", "register/mobile", null, "username", username, "password", password, "clientDetails", clientDetails);
    }

    public static class Builder
    {
        private final String username;
        private final String password;
        private final String clientDetails;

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
         * Each call makes a new request from the same stored values.
         */
        public RegisterMobileRequest build()
        {
            return new RegisterMobileRequest(username, password, clientDetails);
        }
    }
}
