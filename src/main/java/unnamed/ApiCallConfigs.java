/*
 * Loads the stub file once, lazily and under a class lock, then builds a CallConfig from the entry
 * named after the call. The stored body is serialised back to JSON text before placeholders are
 * replaced, so replacement works on text rather than on parsed values.
 */
package unnamed;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Local answers shipped in nrgs_stubs.json, one per call name: a status and a body whose {0},
 * {1} ... take the items of the data the call gives.
 */
public class ApiCallConfigs
{
    /**
     * Cached for the whole process once load has filled it.
     */
    private static Hashtable stubs;

    public static CallConfig getStub(NrgsClient.ApiCall call, Object data)
    {
        Object stub = load().get(call.name());
        if (!(stub instanceof Hashtable))
        {
            // Calls with no entry, or whose entry is not an object, get null.
            return null;
        }
        String body = new JSONObject((Map)((Hashtable)stub).get("body")).toString();
        if (data instanceof Vector)
        {
            Vector items = (Vector)data;
            for (int i = 0; i < items.size(); i++)
            {
                String quoted = JSONObject.quote(String.valueOf(items.get(i)));
                // Each item is JSON-escaped without its outer quotes, so the item a"b replaces {0}
                // in {"k":"{0}"} to give {"k":"a\"b"}.
                body = body.replace("{" + i + "}", quoted.substring(1, quoted.length() - 1));
            }
        }
        // The status comes from the stub and the headers are always an empty Vector.
        return new CallConfig(((Number)((Hashtable)stub).get("status")).intValue(), new Vector(), body);
    }

    private static synchronized Hashtable load()
    {
        if (stubs == null)
        {
            try (InputStream in = ApiCallConfigs.class.getResourceAsStream("/nrgs_stubs.json"))
            {
                // The parsed file must be a Hashtable at the top, or this cast throws.
                stubs = (Hashtable)Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            catch (IOException e)
            {
                // Read failures turn into an unchecked IllegalStateException, so getStub declares
                // no checked exception.
                throw new IllegalStateException(e);
            }
        }
        return stubs;
    }
}
