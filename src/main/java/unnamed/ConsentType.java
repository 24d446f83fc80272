/*
 * Lists the consent types, which requests send by name.
 */
package unnamed;

public enum ConsentType
{
    CHALLENGE, LEADERBOARD, PURCHASE, START
}
