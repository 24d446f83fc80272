/*
 * Parses the body once, at construction, and keeps the result with the status code.
 */
package unnamed;

/**
 * A parsed answer: its status code and its body read by Json.parse (null for an empty body).
 */
public class HttpResponse
{
    private final int statusCode;
    private final Object body;

    public HttpResponse(int statusCode, String body)
    {
        this.statusCode = statusCode;
        // Text that is not JSON makes Json.parse throw IllegalArgumentException out of the
        // constructor; a body of JSON null also gives null.
        this.body = body == null || body.isEmpty() ? null : Json.parse(body);
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    public Object getBody()
    {
        return body;
    }
}
