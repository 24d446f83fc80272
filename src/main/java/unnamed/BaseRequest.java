/*
 * Builds a service call from a method, a path and alternating name, value fields. The constructor
 * picks the encoding by method: GET and DELETE append a URL query to the path, and every other
 * method sends a JSON body. getServiceRegion, omitsGamePath and omitsRoomPath are defaults that
 * subclasses may override.
 */
package unnamed;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A call of the service: its method, its service path (made absolute by
 * NrgsClient.prepareRequest) and its fields, given as name, value pairs and left out when null.
 * GET and DELETE send the fields as query, the others as a JSON body. Built with an access token,
 * it carries the header X-nrgs-token.
 */
public class BaseRequest extends HttpRequest
{
    public BaseRequest(String method, String path, String accessToken, Object... fields)
    {
        // Fields must come in pairs. A null value is skipped, so a call whose values are all null
        // has a bare path, or a body of "{}".
        super(method, hasQuery(method) ? path + query(fields) : path, hasQuery(method) ? null : body(fields));
        if (accessToken != null)
        {
            setHeader("X-nrgs-token", accessToken);
        }
    }

    public ServiceRegion getServiceRegion()
    {
        return ServiceRegion.nrgs;
    }

    public boolean omitsGamePath()
    {
        return false;
    }

    public boolean omitsRoomPath()
    {
        return false;
    }

    private static boolean hasQuery(String method)
    {
        return method.equals("GET") || method.equals("DELETE");
    }

    private static String query(Object[] fields)
    {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2)
        {
            if (fields[i + 1] != null)
            {
                // The first kept pair opens with '?' and later ones with '&', e.g. type=DAILY and
                // id=5 give "?type=DAILY&id=5".
                query.append(query.length() == 0 ? "?" : "&").append(fields[i]).append('=');
                query.append(encode(fields[i + 1]));
            }
        }
        return query.toString();
    }

    private static String encode(Object value)
    {
        // Arrays and collections are joined with commas before encoding, so [1, 2] becomes
        // "1%2C2". Enums and other values use String.valueOf.
        if (value instanceof Object[])
        {
            value = Arrays.asList((Object[])value);
        }
        if (value instanceof Collection)
        {
            value = ((Collection<?>)value).stream().map(String::valueOf).collect(Collectors.joining(","));
        }
        try
        {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static String body(Object[] fields)
    {
        // With no fields at all there is no body, which is distinct from the "{}" sent when every
        // value is null.
        if (fields.length == 0)
        {
            return null;
        }
        // A LinkedHashMap keeps the pairs in the order given. Names must be Strings. Enums become
        // their name, and lists and booleans keep their JSON form.
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        for (int i = 0; i < fields.length; i += 2)
        {
            if (fields[i + 1] != null)
            {
                body.put((String)fields[i], fields[i + 1] instanceof Enum ? fields[i + 1].toString() : fields[i + 1]);
            }
        }
        return new JSONObject(body).toString();
    }
}
