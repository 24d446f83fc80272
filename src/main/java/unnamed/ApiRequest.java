/*
 * respond parses every answer and passes it to client.updateTokens before checking the status. A
 * non-2xx answer becomes an NrgsError; a 2xx answer caches its body under the request URL and goes
 * to the success listener. fail replays the cached body for that URL as a 200 answer, so a call
 * can succeed from the cache when the network fails. deliver runs listeners through the handler or
 * inline, and renewToken chains a refresh call back into this one.
 */
package unnamed;

import com.rennonex.app.core.network.NetworkCallContext;

import java.util.Hashtable;
import java.util.Vector;

/**
 * One call of NrgsClient, both the context doExecute notifies and the chain the transport answers
 * to. A call answered locally has no request, handler, interceptor or cache.
 */
public class ApiRequest implements NetworkCallContext, RequestChain
{
    private final SuccessListener success;
    private final BaseRequest request;
    private final ResponseParser parser;
    private final ApiHandler handler;
    private final RequestInterceptor interceptor;
    private final CacheStore cache;
    private final ErrorListener error;
    private NrgsClient client;
    /**
     * When set, each raw answer is logged.
     */
    private boolean debug;

    public ApiRequest(SuccessListener success, BaseRequest request, ResponseParser parser, ApiHandler handler,
        RequestInterceptor interceptor, CacheStore cache, ErrorListener error, NrgsClient client)
    {
        this.success = success;
        this.request = request;
        this.parser = parser;
        this.handler = handler;
        this.interceptor = interceptor;
        this.cache = cache;
        this.error = error;
        this.client = client;
    }

    public void setClient(NrgsClient client)
    {
        this.client = client;
    }

    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    @Override
    public void begin()
    {
    }

    @Override
    public void respond(int status, Vector headers, String body)
    {
        if (debug)
        {
            Log2.log(String.format("NRGS Response: %d %s", status, body));
        }
        final HttpResponse response = parser.parse(status, headers, body);
        // Runs for every answer, errors included, before the status check.
        client.updateTokens(response);
        // Only 200 to 299 count as success: 204 passes, 199 and 301 are rejected.
        if (status < 200 || status >= 300)
        {
            reject(toError(response));
            return;
        }
        // Only successful answers of a real request with a body are cached, keyed by URL.
        if (cache != null && request != null && body != null)
        {
            cache.put(request.getUrl(), body);
        }
        deliver(() ->
        {
            if (success != null)
            {
                success.onSuccess(response);
            }
        });
    }

    @Override
    public void fail(Exception failure)
    {
        String kept = cache != null && request != null ? cache.get(request.getUrl()) : null;
        if (kept != null)
        {
            // The cached body goes through respond again with null headers, so it is parsed,
            // passed to updateTokens and cached again.
            respond(200, null, kept);
        }
        else
        {
            reject(failure);
        }
    }

    /**
     * Sends a RefreshRequest; once its new tokens are stored, the original request goes out again
     * through the interceptor, and a failed refresh goes to this call's error listener.
     */
    public ApiResponse renewToken()
    {
        RefreshRequest refresh = new RefreshRequest();
        // The resend uses this call as the chain, so the retried answer lands in this call's
        // respond or fail.
        SuccessListener resend = renewed -> interceptor.intercept(request.getUrl(), request, this, this);
        // The renewal has no handler, interceptor or cache, so its listeners run inline, and its
        // failure is passed to this call's reject.
        ApiRequest renewal = new ApiRequest(resend, refresh, ResponseParser.TOKENS, null, null, null, this::reject, client);
        return client.execute(refresh, renewal);
    }

    private void reject(final Object failure)
    {
        deliver(() ->
        {
            if (error != null)
            {
                error.onError(failure);
            }
        });
    }

    private void deliver(Runnable task)
    {
        if (handler != null)
        {
            handler.post(task);
        }
        else
        {
            task.run();
        }
    }

    private static NrgsError toError(HttpResponse response)
    {
        Object body = response.getBody();
        // A body that is not a Hashtable gives empty fields, so only the HTTP status remains.
        Hashtable fields = body instanceof Hashtable ? (Hashtable)body : new Hashtable();
        Object code = fields.get("code");
        // E.g. status 401 with body {"message":"x"} gives NrgsError(401, "x"); a "code" field in
        // the body takes precedence over the status.
        int number = code instanceof Number ? ((Number)code).intValue() : response.getStatusCode();
        return new NrgsError(number, (String)fields.get("message"));
    }
}
