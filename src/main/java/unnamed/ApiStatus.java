/*
 * Immutable wrapper around a code; the no-argument constructor means success, and isOk tests only
 * for 0.
 */
package unnamed;

/**
 * Outcome of handing a call over: 0 when it went out or was answered locally, else why it did not
 * (1001 no request or device, 1003 missing service path, game, room or base URL, 1004 no call context).
 */
public class ApiStatus
{
    public final int code;

    public ApiStatus()
    {
        this(0);
    }

    public ApiStatus(int code)
    {
        this.code = code;
    }

    public boolean isOk()
    {
        return code == 0;
    }
}
