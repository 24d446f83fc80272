/*
 * Drives NrgsClient calls against FakeService and checks both sides: the request key and body the
 * server received, and the parsed answer each listener got. JSON numbers come back as doubles,
 * arrays as Vector and objects as Hashtable. It also covers how failures reach the error listener
 * and how a CacheStore answers once the server is gone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class NrgsClientCallsTest extends FakeService
{
    @Before
    public void logIn()
    {
        // An access token valid for an hour, so calls run as a logged-in client.
        client.tokens.accessToken = jwt(3600);
    }

    /**
     * For array answers, reads the named field of the first element.
     */
    private Object item(int answer, String name)
    {
        return ((Hashtable)((Vector)((HttpResponse)answers.get(answer)).getBody()).get(0)).get(name);
    }

    @Test
    public void accountCallsSendTheirFieldsAndGetParsedAnswers()
    {
        answer("GET userstate", 200, "{\"balance\":250000}");

        client.setMarketingSettings(true, answers::add, answers::add);
        client.getUserState(answers::add, answers::add);

        assertEquals("PUT marketing-settings", requests.get(0)[0]);
        assertEquals("{\"informationAboutNewGames\":true}", requests.get(0)[4]);
        assertEquals(250000.0, field(1, "balance"));
    }

    @Test
    public void gamesCallsSendTheirQueryAndGetParsedAnswers()
    {
        // The id list is joined by a URL-encoded comma (%2C), and the key must match that encoded
        // query exactly.
        answer("GET games/start-urls?gameIds=101%2C102&platform=MOBILE&mode=FUN", 200, "[{\"id\":101,\"url\":\"u\"}]");

        client.getGamesStartUrls(Arrays.asList(101, 102), GameStartPlatform.MOBILE, GameStartMode.FUN, answers::add, answers::add);

        // A GET sends an empty body.
        assertEquals("", requests.get(0)[4]);
        assertEquals("u", item(0, "url"));
    }

    @Test
    public void bonusCallsGetParsedAnswers()
    {
        answer("GET daily-bonus/values", 200, "{\"possible_values\":[1000,2500],\"picked_value_index\":1}");

        client.getDailyBonusValues(answers::add, answers::add);

        assertEquals(new Vector<>(Arrays.asList(1000.0, 2500.0)), field(0, "possible_values"));
        assertEquals(1.0, field(0, "picked_value_index"));
    }

    @Test
    public void shopCallsSendTheirFieldsAndGetParsedAnswers()
    {
        answer("GET coinpacks", 200, "[{\"id\":1,\"coins\":50000}]");

        client.getCoinpacks(answers::add, answers::add);
        // Both listeners are null, because only what the server received is checked.
        client.validateExternalShopPurchase(new ExternalShopPurchase("coins_1", "tok"), "google", "s1", 9L, 1, null, null);

        assertEquals(50000.0, item(0, "coins"));
        assertEquals("POST validate-external-shop-purchase", requests.get(1)[0]);
        Hashtable sent = (Hashtable)Json.parse(requests.get(1)[4]);
        assertEquals("tok", ((Hashtable)sent.get("purchase")).get("purchaseToken"));
    }

    @Test
    public void serviceErrorsArriveAsNrgsErrorsWithTheirCode()
    {
        // A JSON body with code and message gives an NrgsError with those values, 20 rather than
        // 402. The empty 503 body leaves the HTTP status as the code.
        answer("POST purchase", 402, "{\"code\":20,\"message\":\"unpaid\"}");
        answer("GET coinpacks", 503, "");

        client.purchase(null, 1, 0, null, "EUR", answers::add, answers::add);
        client.getCoinpacks(answers::add, answers::add);

        assertEquals(20, ((NrgsError)answers.get(0)).getCode());
        assertEquals("unpaid", ((NrgsError)answers.get(0)).getMessage());
        assertEquals(503, ((NrgsError)answers.get(1)).getCode());
    }

    @Test
    public void withoutAnAnswerTheCacheAnswersElseTheErrorListenerGetsTheFailure()
    {
        answer("GET coinpacks", 200, "[{\"id\":1}]");
        client.setCache(new CacheStore());
        client.getCoinpacks(answers::add, answers::add);
        // Stopping the server makes every later request fail.
        server.stop(0);

        client.getCoinpacks(answers::add, answers::add);
        client.getUserState(answers::add, answers::add);

        // The coinpacks answer was cached by the first call and comes from the store. userstate
        // was never cached, so its error listener gets an IOException.
        assertEquals(1.0, item(1, "id"));
        assertTrue(answers.get(2) instanceof IOException);
    }
}
