/*
 * Drives NrgsClient against FakeService's canned answers and checks how access, refresh and
 * auto-login tokens are stored, sent, renewed and cleared. answer() gives a status and body for a
 * "METHOD path" key. Each entry in requests is read here as: [0] method and path, [1] URL path,
 * [2] Authorization value, [3] bare access token, [4] body. answers collects whatever reaches
 * either listener, since answers::add is passed as both the success and the error listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NrgsClientTokensTest extends FakeService
{
    @Test
    public void loginStoresTokensAndTheNextCallCarriesThem()
    {
        // jwt(3600) builds the access token that the login answer hands back; the later call must
        // send exactly this string.
        String access = jwt(3600);
        answer("POST auth/login", 200, tokens(access, "r1"));

        client.login("demo", "demo1234", false, answers::add, answers::add);
        client.getUserState(answers::add, answers::add);

        // Entry 0 is the login call, and the client puts /slots/room1/api/ in front of its path.
        assertEquals("/slots/room1/api/auth/login", requests.get(0)[1]);
        // The tokens(access, "r1") answer leaves a stored auto-login token of a-r1.
        assertEquals("a-r1", client.tokens.autoLoginToken);
        assertEquals("demo", client.session.username);
        // The second request, getUserState, carries the stored token twice: as a Bearer
        // Authorization value, and bare in index 3.
        assertEquals("Bearer " + access, requests.get(1)[2]);
        assertEquals(access, requests.get(1)[3]);
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedOnceThenTheCallGoesOutWithOneAnswer()
    {
        String fresh = jwt(3600);
        answer("POST auth/renew", 200, tokens(fresh, "r2"));
        answer("GET userstate", 200, "{\"balance\":5}");
        // jwt(-60) gives the token that this test treats as expired, so getUserState must renew it
        // before sending anything.
        client.tokens.accessToken = jwt(-60);
        client.tokens.refreshToken = "r1";

        client.getUserState(answers::add, answers::add);

        assertEquals(2, requests.size());
        assertEquals("POST auth/renew", requests.get(0)[0]);
        // The renew call authorises with the refresh token r1, not with the expired access token.
        assertEquals("Bearer r1", requests.get(0)[2]);
        assertEquals("Bearer " + fresh, requests.get(1)[2]);
        assertEquals(fresh, requests.get(1)[3]);
        // Only the user-state answer reaches the listener; the renew response stays inside the
        // client.
        assertEquals(1, answers.size());
        // field reads from answers entry 0, and the JSON number 5 comes back as the double 5.0.
        assertEquals(5.0, field(0, "balance"));
    }

    @Test
    public void aFailedRefreshGoesToTheCallersErrorListenerAndTheCallStaysUnsent()
    {
        answer("POST auth/renew", 401, "{\"code\":3,\"message\":\"invalid or used token\"}");
        client.tokens.accessToken = jwt(-60);

        client.getUserState(answers::add, answers::add);

        // Only the renew request went out, so the user-state call was dropped once renewal failed
        // with 401.
        assertEquals(1, requests.size());
        // The error body's code 3 reaches the caller as an NrgsError through the shared answers
        // list.
        assertEquals(3, ((NrgsError)answers.get(0)).getCode());
    }

    @Test
    public void logoutClearsTokensAndCredentials()
    {
        answer("POST auth/login", 200, tokens("t1", "r1"));
        client.login("demo", "demo1234", true, answers::add, answers::add);

        client.logout(answers::add, answers::add);

        // The logout request, entry 1, still carries the access token t1 that it is about to drop.
        assertEquals("t1", requests.get(1)[3]);
        assertNull(client.tokens.accessToken);
        assertNull(client.tokens.refreshToken);
        assertNull(client.tokens.autoLoginToken);
        assertNull(client.session.username);
        assertNull(client.session.password);
    }

    @Test
    public void anonymousRegisterThenLogIn()
    {
        answer("POST anonymous/register", 200, "{\"anonymousAlias\":\"anon-1\",\"accessToken\":\"t1\"}");
        answer("POST auth/anonymous-login", 200, tokens("t2", "r2"));

        client.anonymousRegister("dev-1", "pixel", answers::add, answers::add);
        // Registering alone already stores the access token t1 from its answer.
        assertEquals("t1", client.tokens.accessToken);
        client.anonymousLogin((String)field(0, "anonymousAlias"), answers::add, answers::add);

        // The anonymous login body holds only the alias taken from the register answer.
        assertEquals("{\"anonymousAlias\":\"anon-1\"}", requests.get(1)[4]);
        assertEquals("t2", client.tokens.accessToken);
        assertEquals("anon-1", client.session.deviceAlias);
    }

    @Test
    public void autoLoginGoesWithoutAuthorizationAndUsesTheStoredToken()
    {
        answer("POST auth/autologin", 200, tokens("t2", "r2"));
        client.tokens.accessToken = jwt(3600);
        client.tokens.autoLoginToken = "a1";

        // No token is passed in, so the body must take the stored a1.
        client.autoLogin(null, answers::add, answers::add);

        // No Authorization header goes out, even though a valid access token is stored.
        assertNull(requests.get(0)[2]);
        assertEquals("{\"autoLoginToken\":\"a1\"}", requests.get(0)[4]);
        // The answer's tokens replace the auto-login token with a-r2.
        assertEquals("a-r2", client.tokens.autoLoginToken);
    }
}
