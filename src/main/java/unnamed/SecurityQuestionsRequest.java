/*
 * Builds a GET on security-questions with the caller's access token.
 */
package unnamed;

public class SecurityQuestionsRequest extends BaseRequest
{
    public SecurityQuestionsRequest(String accessToken)
    {
        super("GET", "security-questions", accessToken);
    }
}
