/*
 * Holds the claimable bonus types, sent to the service by their enum names.
 */
package unnamed;

public class ClaimableBonus
{
    public enum Type
    {
        DAILY, TIME, SHOP, VIDEO
    }
}
