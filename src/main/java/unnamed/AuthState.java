/*
 * Plain holder of the last player's credentials, VIP flag and device details, filled and read
 * elsewhere.
 */
package unnamed;

/**
 * Credentials and device data of the player who logged in or registered last.
 */
public class AuthState
{
    public String username;
    public String password;
    public boolean vip;
    public String deviceAlias;
    public String deviceDetails;
    public String clientDetails;
}
