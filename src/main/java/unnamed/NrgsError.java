/*
 * Immutable pair of an error code and a message, with a readable toString.
 */
package unnamed;

/**
 * A service error: the code and message of its error body.
 */
public class NrgsError
{
    private final int code;
    private final String message;

    public NrgsError(int code, String message)
    {
        this.code = code;
        this.message = message;
    }

    public int getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }

    @Override
    public String toString()
    {
        // Code 5 with message late gives "NrgsError 5: late".
        return "NrgsError " + code + ": " + message;
    }
}
