/*
 * Holds a locally made answer. Its raw Vector holds the header names and values alternately.
 */
package unnamed;

import java.util.Vector;

/**
 * A local answer to a call: status code, headers as name, value pairs, and body.
 */
public class CallConfig
{
    public final int statusCode;
    public final Vector headers;
    public final String body;

    public CallConfig(int statusCode, Vector headers, String body)
    {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }
}
