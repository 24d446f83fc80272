/*
 * Checks, under Robolectric, that the client's debug request log names the call and its URL but
 * masks the Authorization and X-nrgs-token values; ShadowLog captures the android.util.Log output.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RequestLogTest extends FakeService
{
    /**
     * NrgsClient.logger is static, so debug output would stay on for later tests unless it is
     * switched off after each one.
     */
    @After
    public void debugOff()
    {
        NrgsClient.logger.debugEnabled = false;
    }

    @Test
    public void theRequestLogMasksAuthorizationAndToken()
    {
        client.tokens.accessToken = "secret-token";
        NrgsClient.logger.debugEnabled = true;

        // The listeners are null because only the log lines are checked, not the answer.
        client.getUserState(null, null);

        String log = ShadowLog.getLogs().stream().map(item -> item.msg).collect(Collectors.joining("\n"));
        assertTrue(log.contains("GET Request: => http://127.0.0.1:"));
        assertTrue(log.contains("Authorization = ***"));
        assertTrue(log.contains("X-nrgs-token = ***"));
        assertFalse(log.contains("secret-token"));
    }
}
