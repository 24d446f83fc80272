/*
 * Marks requests and their answers as log-outs through a shared type.
 */
package unnamed;

/**
 * A log-out, as request or as answer: NrgsClient.updateTokens clears the tokens and credentials on
 * a successful answer that is a LogoutRequest.
 */
public interface LogoutRequest
{
    /**
     * Wraps every answer, whatever its status, in Response so the result is itself a
     * LogoutRequest; headers are ignored.
     */
    ResponseParser PARSER = (status, headers, body) -> new Response(status, body);

    class Response extends HttpResponse implements LogoutRequest
    {
        public Response(int statusCode, String body)
        {
            super(statusCode, body);
        }
    }
}
