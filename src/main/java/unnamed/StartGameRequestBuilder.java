/*
 * Collects a game id, start options and a token, then an optional path, theme and variant through
 * chained setters, and turns them into a POST request.
 */
package unnamed;

public class StartGameRequestBuilder
{
    private final int gameId;
    private final StartGameParams options;
    private final String accessToken;
    private String path;
    private String themeId;
    private String variantId;

    private StartGameRequestBuilder(int gameId, StartGameParams options, String accessToken)
    {
        this.gameId = gameId;
        this.options = options;
        this.accessToken = accessToken;
    }

    public static StartGameRequestBuilder create(int gameId, StartGameParams options, String accessToken)
    {
        return new StartGameRequestBuilder(gameId, options, accessToken);
    }

    public StartGameRequestBuilder setPath(String path)
    {
        this.path = path;
        return this;
    }

    public StartGameRequestBuilder setThemeId(String themeId)
    {
        this.themeId = themeId;
        return this;
    }

    public StartGameRequestBuilder setVariantId(String variantId)
    {
        this.variantId = variantId;
        return this;
    }

    public BaseRequest build()
    {
        // gameId 12 gives games/12/start. Null options send a null platform and mode, and unset
        // setters send null. Fields are read at call time, so a later setter call changes the next
        // build.
        return new BaseRequest("POST", "games/" + gameId + "/start", accessToken,
            "platform", options == null ? null : options.platform, "mode", options == null ? null : options.mode,
            "path", path, "themeId", themeId, "variantId", variantId);
    }
}
