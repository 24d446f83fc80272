/*
 * A POST that closes the unfinished fun session whose id is placed in the path.
 */
package unnamed;

public class UnfinishedGameSessionCloseRequest extends BaseRequest
{
    public UnfinishedGameSessionCloseRequest(long id, String accessToken)
    {
        super("POST", "game-sessions/unfinished/fun/" + id + "/close", accessToken);
    }
}
