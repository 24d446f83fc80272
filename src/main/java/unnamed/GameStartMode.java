/*
 * Mode values sent as the mode parameter of GamesStartUrlsRequest.
 */
package unnamed;

public enum GameStartMode
{
    FUN, REAL
}
