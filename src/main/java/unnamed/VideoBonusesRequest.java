/*
 * A GET of video-bonuses, sent with the caller's access token.
 */
package unnamed;

public class VideoBonusesRequest extends BaseRequest
{
    public VideoBonusesRequest(String accessToken)
    {
        super("GET", "video-bonuses", accessToken);
    }
}
