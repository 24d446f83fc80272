/*
 * Tests CachedAccountService against the FakeService server, judging each case by the request keys
 * the server saw. Repeat reads are answered from a CacheManager while an entry is alive. Entries
 * are kept per user id from the shared UserSession, except security questions. Writes drop the
 * matching entry before sending, and failed answers are never stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

public class CachedAccountServiceTest extends FakeService
{
    /**
     * Changing its user id between calls switches which cached entries apply.
     */
    final UserSession session = new UserSession();

    @Before
    public void useTheCache()
    {
        // Replaces the plain client that FakeService built, so the base URL and the token must be
        // set again on this instance.
        client = new CachedAccountService(new DeviceInfo("slots", "room1", "dev-1", "pixel"), new RequestExecutor(), new CacheManager(), session);
        client.putBaseUrl(ServiceRegion.nrgs, "http://127.0.0.1:" + server.getAddress().getPort());
        client.tokens.accessToken = jwt(3600);
        session.setUserId("ann");
    }

    private List<String> sent()
    {
        return requests.stream().map(r -> r[0]).collect(Collectors.toList());
    }

    @Test
    public void aSecondCallInsideTheLifetimeIsAnsweredFromTheCacheAndAfterItGoesOut() throws InterruptedException
    {
        answer("GET timed-coinpacks", 200, "[{\"id\":1}]");

        client.getTimedCoinpacks(answers::add, answers::add);
        client.getTimedCoinpacks(answers::add, answers::add);
        assertEquals(1, requests.size());
        // The cached call hands back the very same response object.
        assertSame(answers.get(0), answers.get(1));

        // Sleeping 1.1 s must outlast the timed-coinpacks entry, so the third call reaches the
        // server again.
        Thread.sleep(1100);
        client.getTimedCoinpacks(answers::add, answers::add);
        assertEquals(2, requests.size());
        assertEquals(3, answers.size());
    }

    @Test
    public void entriesAreKeptPerUserButSecurityQuestionsAreShared()
    {
        client.getPersonalSettings(answers::add, answers::add);
        client.getSecurityQuestions(answers::add, answers::add);
        session.setUserId("bob");
        client.getPersonalSettings(answers::add, answers::add);
        client.getSecurityQuestions(answers::add, answers::add);
        session.setUserId("ann");
        client.getPersonalSettings(answers::add, answers::add);

        // Personal settings for bob need their own request, security questions do not, and ann's
        // settings come back from the cache.
        assertEquals(Arrays.asList("GET personal-settings", "GET security-questions", "GET personal-settings"), sent());
    }

    @Test
    public void settingMarketingOrAConsentDropsTheMatchingEntryBeforeSending()
    {
        client.getMarketingSettings(answers::add, answers::add);
        client.getConsent(ConsentType.START, answers::add, answers::add);
        client.getConsent(ConsentType.PURCHASE, answers::add, answers::add);
        client.setMarketingSettings(true, answers::add, answers::add);
        client.setConsent(ConsentType.START, true, answers::add, answers::add);
        client.getMarketingSettings(answers::add, answers::add);
        client.getConsent(ConsentType.START, answers::add, answers::add);
        client.getConsent(ConsentType.PURCHASE, answers::add, answers::add);

        // After the PUTs, only the marketing settings and the START consent are fetched again; the
        // PURCHASE consent entry stays cached.
        assertEquals(Arrays.asList("GET marketing-settings", "GET consent?type=START", "GET consent?type=PURCHASE",
            "PUT marketing-settings", "PUT consent", "GET marketing-settings", "GET consent?type=START"), sent());
    }

    @Test
    public void aFailedAnswerIsNotKept()
    {
        // The 503 answer is not cached, so the second call reaches the server, and its 200 answer
        // then serves the third call.
        answer("GET userstate", 503, "");
        client.getUserState(answers::add, answers::add);
        answer("GET userstate", 200, "{\"balance\":5}");
        client.getUserState(answers::add, answers::add);
        client.getUserState(answers::add, answers::add);

        assertEquals(2, requests.size());
        assertEquals(5.0, field(2, "balance"));
    }
}
