/*
 * Keeps the last body for each URL in a synchronized Hashtable, which throws on a null url or
 * body.
 */
package unnamed;

import java.util.Hashtable;

/**
 * The last successful answer's body per URL, kept to answer when the service cannot be reached.
 */
public class CacheStore
{
    private final Hashtable<String, String> bodies = new Hashtable<String, String>();

    public void put(String url, String body)
    {
        bodies.put(url, body);
    }

    public String get(String url)
    {
        return bodies.get(url);
    }
}
