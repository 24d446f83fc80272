/*
 * Holds a request's method, URL and body, with its headers in one flat Vector laid out as name,
 * value, name, value. setHeader replaces the value of an existing name or appends a new pair, so
 * names stay unique as long as only setHeader adds them.
 */
package unnamed;

import java.util.Vector;

/**
 * A request as the transport sends it: method, URL, headers as name, value pairs, and body.
 */
public class HttpRequest
{
    private final String method;
    private String url;
    /**
     * Even indexes hold names and odd indexes hold their values; getHeaders returns this live
     * Vector.
     */
    private final Vector<String> headers = new Vector<String>();
    private final String body;

    public HttpRequest(String method, String url, String body)
    {
        this.method = method;
        this.url = url;
        this.body = body;
    }

    public String getMethod()
    {
        return method;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public Vector<String> getHeaders()
    {
        return headers;
    }

    public String getBody()
    {
        return body;
    }

    public void setHeader(String name, String value)
    {
        for (int i = 0; i < headers.size(); i += 2)
        {
            // Names must match exactly, including case, so Accept and accept become two entries.
            if (headers.get(i).equals(name))
            {
                headers.set(i + 1, value);
                return;
            }
        }
        headers.add(name);
        headers.add(value);
    }
}
