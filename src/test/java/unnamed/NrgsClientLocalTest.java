/*
 * Covers NrgsClient paths that never reach the network. prepareRequest refuses a request when
 * device values or base URLs are missing. Enabled calls are answered locally, first from
 * configured callbacks, then from built-in stubs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.BitSet;
import java.util.Hashtable;

import org.junit.Test;

public class NrgsClientLocalTest extends FakeService
{
    /**
     * Swaps in the given device values and returns the status code of the request that
     * getUserState hands back.
     */
    private int userStateStatus(DeviceInfo device)
    {
        client.deviceInfo = device;
        return client.getUserState(answers::add, answers::add).status.code;
    }

    @Test
    public void prepareRequestRefusesWithoutDeviceGameRoomOrBaseUrl()
    {
        // No device gives 1001; a missing first or second device value, or no base URLs, gives
        // 1003.
        assertEquals(1001, userStateStatus(null));
        assertEquals(1003, userStateStatus(new DeviceInfo(null, "room1", "d", "p")));
        BaseRequest request = new UserStateRequest("t");
        // Even when it refuses, prepareRequest has already set the request's relative URL.
        assertEquals(1003, client.prepareRequest(request).code);
        assertEquals("userstate", request.getUrl());
        assertEquals(1003, userStateStatus(new DeviceInfo("slots", null, "d", "p")));
        client.baseUrls = null;
        assertEquals(1003, userStateStatus(new DeviceInfo("slots", "room1", "d", "p")));
        // Refused requests neither reach the server nor call either listener.
        assertTrue(requests.isEmpty() && answers.isEmpty());
    }

    @Test
    public void enabledCallsAreAnsweredLocallyCallbacksBeforeStubsAndSendNothing()
    {
        client.setEnabled(true);
        client.enabledCalls = new BitSet();
        for (NrgsClient.ApiCall call : new NrgsClient.ApiCall[] {NrgsClient.ApiCall.GEOIP, NrgsClient.ApiCall.NICKNAMEAVAILABLE,
            NrgsClient.ApiCall.COINPACKS, NrgsClient.ApiCall.AUTH_LOGIN})
        {
            // A call is answered locally only when the bit at its ApiCall ordinal is set.
            client.enabledCalls.set(call.ordinal());
        }
        client.callbacks = new Hashtable<>();
        client.callbacks.put(NrgsClient.ApiCall.GEOIP, new CallConfig(200, null, "{\"country\":\"DE\"}"));
        client.callbacks.put(NrgsClient.ApiCall.AUTH_LOGIN, new CallConfig(200, null, tokens("t1", "r1")));

        client.getGeoIp("full", answers::add, answers::add);
        // With no callback, the stub joins nickname and number and keeps the quote intact: bob"
        // and 7 give bob"7.
        client.checkNicknameAvailable("bob\"", 7, answers::add, answers::add);
        assertTrue(client.getCoinpacks(answers::add, answers::add).status.isOk());
        client.login("demo", "pw", false, answers::add, answers::add);

        assertEquals("DE", field(0, "country"));
        assertEquals("bob\"7", field(1, "nickname"));
        // Four calls give three listener answers, while the coinpacks call still reports an ok
        // status.
        assertEquals(3, answers.size());
        // The login answer sets the access token from the callback's JSON but leaves the session
        // username unset.
        assertEquals("t1", client.tokens.accessToken);
        assertNull(client.session.username);
        assertTrue(requests.isEmpty());
    }
}
