/*
 * Gives each test a loopback HttpServer and an NrgsClient pointed at it. The server handler fills
 * requests, the table decides each answer, and listeners passed as answers::add collect results
 * and errors in call order.
 */
package unnamed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests that talk to a service on 127.0.0.1: it answers "METHOD path-after-/api/" from
 * a table, else 200 {}, and records each request as key, path, Authorization, X-nrgs-token, body.
 */
public abstract class FakeService
{
    HttpServer server;
    NrgsClient client;
    /**
     * Maps a key such as "GET userstate" to {status, body}. answer() writes it and the server
     * thread reads it, hence the concurrent map.
     */
    final Map<String, Object[]> table = new ConcurrentHashMap<>();
    /**
     * Written by the server thread and read by the tests.
     */
    final List<String[]> requests = new CopyOnWriteArrayList<>();
    final List<Object> answers = new ArrayList<>();

    @Before
    public void startService() throws IOException
    {
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange ->
        {
            String path = exchange.getRequestURI().toString();
            // The key keeps the query string, so ".../api/games/start-urls?gameIds=101%2C102"
            // becomes "GET games/start-urls?gameIds=101%2C102".
            String key = exchange.getRequestMethod() + " " + path.substring(path.indexOf("/api/") + 5);
            requests.add(new String[] {key, path, exchange.getRequestHeaders().getFirst("Authorization"),
                exchange.getRequestHeaders().getFirst("X-nrgs-token"), new String(exchange.getRequestBody().readAllBytes())});
            // Keys missing from the table are answered 200 with {}.
            Object[] answer = table.getOrDefault(key, new Object[] {200, "{}"});
            byte[] bytes = ((String)answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders((Integer)answer[0], bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        client = new NrgsClient(new DeviceInfo("slots", "room1", "dev-1", "pixel"), new RequestExecutor());
        client.putBaseUrl(ServiceRegion.nrgs, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopService()
    {
        server.stop(0);
    }

    void answer(String key, int status, String body)
    {
        table.put(key, new Object[] {status, body});
    }

    /**
     * Takes the answer at that index as an HttpResponse whose body is a parsed JSON object.
     */
    Object field(int answer, String name)
    {
        return ((Hashtable)((HttpResponse)answers.get(answer)).getBody()).get(name);
    }

    static String jwt(long expiresInSeconds)
    {
        // exp is the current epoch second plus the lifetime, so jwt(3600) expires in an hour; "h"
        // and "s" fill the token's other two parts.
        String claims = "{\"sub\":\"demo\",\"exp\":" + (System.currentTimeMillis() / 1000 + expiresInSeconds) + "}";
        return "h." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes()) + ".s";
    }

    static String tokens(String access, String refresh)
    {
        // The auto-login token is the refresh token with "a-" in front.
        return "{\"accessToken\":\"" + access + "\",\"refreshToken\":\"" + refresh + "\",\"autoLoginToken\":\"a-" + refresh + "\"}";
    }
}
