/*
 * Builds an unauthorized GET of games/start-urls for a list of game ids, passing the platform and
 * mode enums as parameters.
 */
package unnamed;

import java.util.List;

public class GamesStartUrlsRequest extends BaseRequest
{
    public GamesStartUrlsRequest(List<Integer> gameIds, GameStartPlatform platform, GameStartMode mode)
    {
        super("GET", "games/start-urls", null, "gameIds", gameIds, "platform", platform, "mode", mode);
    }
}
