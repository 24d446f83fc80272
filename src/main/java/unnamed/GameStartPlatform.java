/*
 * Platform values sent as the platform parameter of GamesStartUrlsRequest.
 */
package unnamed;

public enum GameStartPlatform
{
    MOBILE, DESKTOP
}
