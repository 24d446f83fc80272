/*
 * Runs one HTTP exchange with HttpURLConnection. It copies the request's method, headers and
 * optional JSON body, reads the status, body and headers into a RawResponse, and reports the
 * outcome to the chain before returning it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The app's HTTP transport: sends a request, hands the answer (or the failure when none came) to
 * the chain and returns it.
 */
public class RequestExecutor
{
    public RawResponse send(HttpRequest q, RequestChain chain)
    {
        RawResponse response;
        try
        {
            HttpURLConnection connection = (HttpURLConnection)new URL(q.getUrl()).openConnection();
            connection.setRequestMethod(q.getMethod());
            Vector<String> headers = q.getHeaders();
            // Headers come as a flat list of name and value pairs, so the count must be even. A
            // pair with a null value is skipped.
            for (int i = 0; i < headers.size(); i += 2)
            {
                if (headers.get(i + 1) != null)
                {
                    connection.setRequestProperty(headers.get(i), headers.get(i + 1));
                }
            }
            if (q.getBody() != null)
            {
                connection.setDoOutput(true);
                // Set after the request's own headers, so it replaces any Content-Type given
                // there.
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream())
                {
                    out.write(q.getBody().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            String body;
            // Statuses of 400 and above are read from the error stream, which can be null.
            // try-with-resources accepts a null resource and skips closing it, and body is then
            // left null.
            try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream())
            {
                body = in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Vector<String> answerHeaders = new Vector<String>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet())
            {
                // HttpURLConnection lists the status line under a null key; skipping it keeps the
                // result to real headers only.
                if (header.getKey() != null)
                {
                    answerHeaders.add(header.getKey());
                    // Repeated headers are joined with commas: two Set-Cookie values a and b
                    // become a,b.
                    answerHeaders.add(String.join(",", header.getValue()));
                }
            }
            response = new RawResponse(status, answerHeaders, body);
        }
        catch (IOException e)
        {
            // Any IOException, from connecting through reading, reports failure and returns null,
            // so respond is not called.
            chain.fail(e);
            return null;
        }
        // Called outside the try, so an exception thrown by respond reaches the caller rather than
        // fail.
        chain.respond(response.statusCode, response.headers, response.body);
        return response;
    }
}
