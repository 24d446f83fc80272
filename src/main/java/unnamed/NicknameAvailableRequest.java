/*
 * Builds an unauthorized GET of nickname-available with the nickname and an integer suffix.
 */
package unnamed;

public class NicknameAvailableRequest extends BaseRequest
{
    public NicknameAvailableRequest(String nickname, int suffix)
    {
        super("GET", "nickname-available", null, "nickname", nickname, "suffix", suffix);
    }
}
