/*
 * Immutable; the one-argument constructor leaves raw null, for calls that never reached the
 * transport.
 */
package unnamed;

/**
 * What a client call returns: its status and, when it was sent, the transport's raw answer (null
 * when none came).
 */
public class ApiResponse
{
    public final ApiStatus status;
    public final RawResponse raw;

    public ApiResponse(ApiStatus status)
    {
        this(status, null);
    }

    public ApiResponse(ApiStatus status, RawResponse raw)
    {
        this.status = status;
        this.raw = raw;
    }
}
