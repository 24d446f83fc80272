/*
 * Carries the platform and mode for a game start; both fields are fixed once it is built.
 */
package unnamed;

public class StartGameParams
{
    public final GameStartPlatform platform;
    public final GameStartMode mode;

    public StartGameParams(GameStartPlatform platform, GameStartMode mode)
    {
        this.platform = platform;
        this.mode = mode;
    }
}
