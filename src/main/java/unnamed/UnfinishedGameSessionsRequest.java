/*
 * A GET of the unfinished fun game sessions, sent with the access token.
 */
package unnamed;

public class UnfinishedGameSessionsRequest extends BaseRequest
{
    public UnfinishedGameSessionsRequest(String accessToken)
    {
        super("GET", "game-sessions/unfinished/fun", accessToken);
    }
}
