/*
 * Callback pair: RequestExecutor calls fail on an IOException and respond otherwise.
 */
package unnamed;

import java.util.Vector;

/**
 * Takes the transport's answer to a request, or the failure when none came.
 */
public interface RequestChain
{
    void respond(int status, Vector headers, String body);

    void fail(Exception error);
}
