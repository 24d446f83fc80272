/*
 * Turns status, headers and body into an HttpResponse. Both shared parsers ignore the headers, and
 * TOKENS builds a TokenResponse.
 */
package unnamed;

import java.util.Vector;

public interface ResponseParser
{
    ResponseParser JSON = (status, headers, body) -> new HttpResponse(status, body);
    ResponseParser TOKENS = (status, headers, body) -> new TokenResponse(status, body);

    HttpResponse parse(int status, Vector headers, String body);
}
