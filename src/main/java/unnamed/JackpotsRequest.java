/*
 * Builds an unauthorized GET of jackpots with an integer filter that may be null.
 */
package unnamed;

public class JackpotsRequest extends BaseRequest
{
    public JackpotsRequest(Integer filter)
    {
        super("GET", "jackpots", null, "filter", filter);
    }
}
