package unnamed;

public class ConsentSetRequest extends BaseRequest
{
    public ConsentSetRequest(ConsentBuilder type, boolean mailRequested, String accessToken)
    {
        super("PUT", "consent", accessToken, "type", type, "mailRequested", mailRequested);
    }
}
