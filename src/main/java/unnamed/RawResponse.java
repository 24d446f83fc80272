/*
 * Immutable result of one HTTP exchange. Headers alternate name and value, and body may be null.
 */
package unnamed;

import java.util.Vector;

public class RawResponse
{
    public final int statusCode;
    public final Vector<String> headers;
    public final String body;

    public RawResponse(int statusCode, Vector<String> headers, String body)
    {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }
}
