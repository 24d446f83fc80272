package unnamed;

public class ConsentGetRequest extends BaseRequest
{
    public ConsentGetRequest(ConsentBuilder type, String accessToken)
    {
        super("GET", "consent", accessToken, "type", type);
    }
}
