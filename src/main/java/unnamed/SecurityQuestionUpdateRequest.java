/*
 * PUTs a new security question id and answer, with the current password and the access token.
 */
package unnamed;

public class SecurityQuestionUpdateRequest extends BaseRequest
{
    public SecurityQuestionUpdateRequest(String currentPassword, String questionId, String answer, String accessToken)
    {
        super("PUT", "security-question", accessToken, "currentPassword", currentPassword, "questionId", questionId, "answer", answer);
    }
}
