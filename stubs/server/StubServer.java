// Stand-in for the servers outside the app, on loopback only: the asset host (files of a folder
// under /assets/) and, given a data file, the game service's NRGS API under /.../api/. Run:
// java stubs/server/StubServer.java PORT ASSET_FOLDER [DATA_FILE TOKEN_SECONDS]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

public class StubServer
{
    public static void main(String[] args) throws IOException
    {
        int port = Integer.parseInt(args[0]);
        Path assets = Path.of(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/assets/", exchange -> serveFile(exchange, assets));
        if (args.length > 2)
        {
            server.createContext("/", new Api(Path.of(args[2]), Long.parseLong(args[3])));
        }
        server.start();
        System.out.println("stand-in server on 127.0.0.1:" + port);
    }

    static void serveFile(HttpExchange exchange, Path root) throws IOException
    {
        Path file = root.resolve(exchange.getRequestURI().getPath().substring("/assets/".length())).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file))
        {
            send(exchange, 404, "{\"code\": 404, \"message\": \"not found\"}".getBytes());
            return;
        }
        send(exchange, 200, "HEAD".equals(exchange.getRequestMethod()) ? null : Files.readAllBytes(file),
                Files.size(file));
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException
    {
        send(exchange, status, body, body.length);
    }

    static void send(HttpExchange exchange, int status, byte[] body, long length) throws IOException
    {
        exchange.getResponseHeaders().set("Content-Length", Long.toString(length));
        exchange.sendResponseHeaders(status, body == null ? -1 : length);
        if (body != null)
        {
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(body);
            }
        }
        exchange.close();
    }

    /**
     * The service's API. Access tokens are unsigned JWTs holding sub and exp (lifetime from the
     * command line); refresh and auto-login tokens are used once. Every path outside the log-in
     * family and init-reset-password needs a live Bearer token. The account calls (nickname, guest
     * and VIP status, VIP log-in, password change and reset, account close) answer from and change
     * the players; any other GET answers from the data file's "answers" by service path; a POST or
     * PUT keeps its body there; purchases always answer unpaid.
     */
    static class Api implements HttpHandler
    {
        record Grant(String player, long expires) {}

        static class Refusal extends Exception
        {
            final int status;
            final int code;

            Refusal(int status, int code, String message)
            {
                super(message);
                this.status = status;
                this.code = code;
            }
        }

        final Map<String, Object> players;
        final Map<String, Object> answers;
        final long tokenSeconds;
        final Map<String, Grant> access = new HashMap<>();
        final Map<String, String> refresh = new HashMap<>();
        final Map<String, String> autoLogin = new HashMap<>();

        @SuppressWarnings("unchecked")
        Api(Path dataFile, long tokenSeconds) throws IOException
        {
            Map<String, Object> data = (Map<String, Object>)new JsonReader(Files.readString(dataFile)).value();
            players = (Map<String, Object>)data.get("players");
            answers = (Map<String, Object>)data.get("answers");
            this.tokenSeconds = tokenSeconds;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handle(HttpExchange exchange) throws IOException
        {
            String path = exchange.getRequestURI().getPath();
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String bearer = exchange.getRequestHeaders().getFirst("Authorization");
            Object answer;
            int status = 200;
            try
            {
                if (!path.contains("/api/"))
                {
                    throw new Refusal(404, 4, "no such path");
                }
                Map<String, Object> body = text.isBlank() ? new HashMap<>() : (Map<String, Object>)new JsonReader(text).value();
                String query = exchange.getRequestURI().getRawQuery();
                for (String field : query == null ? new String[0] : query.split("&"))
                {
                    String[] pair = field.split("=", 2);
                    body.put(pair[0], URLDecoder.decode(pair.length > 1 ? pair[1] : "", StandardCharsets.UTF_8));
                }
                answer = answer(exchange.getRequestMethod(), path.substring(path.indexOf("/api/") + 5), body,
                    bearer == null ? null : bearer.replaceFirst("^Bearer ", ""));
            }
            catch (Refusal refusal)
            {
                status = refusal.status;
                answer = Map.of("code", refusal.code, "message", refusal.getMessage());
            }
            catch (RuntimeException e)
            {
                status = 400;
                answer = Map.of("code", 6, "message", "bad request: " + e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            send(exchange, status, write(answer).getBytes(StandardCharsets.UTF_8));
        }

        @SuppressWarnings("unchecked")
        Object answer(String method, String service, Map<String, Object> body, String bearer) throws Refusal
        {
            Object username = body.get("username");
            switch (service)
            {
                case "auth/login":
                    Object player = players.get(username);
                    if (!(player instanceof Map) || !Objects.equals(((Map<?, ?>)player).get("password"), body.get("password")))
                    {
                        throw new Refusal(401, 1, "wrong username or password");
                    }
                    return issue((String)username);
                case "register/mobile":
                    return register(username, body.get("password"));
                case "anonymous/register":
                    String alias = "anon-" + UUID.randomUUID().toString().substring(0, 8);
                    players.put(alias, new HashMap<>(Map.of("anonymous", true)));
                    Map<String, Object> tokens = issue(alias);
                    tokens.put("anonymousAlias", alias);
                    return tokens;
                case "auth/anonymous-login":
                    Object anonymous = players.get(body.get("anonymousAlias"));
                    if (!(anonymous instanceof Map) || !Boolean.TRUE.equals(((Map<?, ?>)anonymous).get("anonymous")))
                    {
                        throw new Refusal(401, 1, "unknown anonymous alias");
                    }
                    return issue((String)body.get("anonymousAlias"));
                case "auth/autologin":
                    return issue(retire(autoLogin, (String)body.get("autoLoginToken")));
                case "auth/renew":
                    return issue(retire(refresh, bearer));
                case "init-reset-password":
                    if (!players.containsKey(body.get("emailOrNickname")))
                    {
                        throw new Refusal(401, 1, "unknown username");
                    }
                    return Map.of();
            }
            Grant grant = access.get(bearer);
            if (grant == null || grant.expires() < System.currentTimeMillis() / 1000)
            {
                throw new Refusal(401, 2, "invalid or expired access token");
            }
            Map<String, Object> account = (Map<String, Object>)players.get(grant.player());
            switch (service)
            {
                case "auth/logout":
                    logout(grant.player());
                    return Map.of();
                case "players/me/account/close":
                    logout(grant.player());
                    players.remove(grant.player());
                    return Map.of();
                case "nickname-available":
                    return Map.of("nickname", body.get("nickname"), "available", !players.containsKey(body.get("nickname")));
                case "anonymous/status":
                    return Map.of("anonymous", Boolean.TRUE.equals(account.get("anonymous")));
                case "vip/login":
                    if (!Boolean.TRUE.equals(account.get("vip")))
                    {
                        throw new Refusal(403, 7, "not a VIP player");
                    }
                case "vip/status":
                    return Map.of("vip", Boolean.TRUE.equals(account.get("vip")));
                case "change-password":
                    if (!Objects.equals(account.get("password"), body.get("currentPassword")))
                    {
                        throw new Refusal(401, 1, "wrong password");
                    }
                    account.put("password", body.get("newPassword"));
                    return Map.of();
                case "anonymous/upgrade":
                    Map<String, Object> upgraded = register(username, body.get("password"));
                    logout(grant.player());
                    players.remove(grant.player());
                    return upgraded;
                case "purchase":
                case "validate-external-shop-purchase":
                    throw new Refusal(402, 20, "unpaid");
                case "daily-bonus/collect":
                    ((Map<String, Object>)answers.get("daily-bonus/values")).put("last_claim_time", System.currentTimeMillis());
                    break;
            }
            if (method.equals("DELETE"))
            {
                answers.remove(service);
                return Map.of();
            }
            if (!method.equals("GET") && !body.isEmpty())
            {
                answers.put(service, body);
            }
            Object answer = answers.get(service);
            if (answer instanceof Map && ((Map<?, ?>)answer).containsKey("serverTime"))
            {
                ((Map<String, Object>)answer).put("serverTime", System.currentTimeMillis());
            }
            if (answer == null && method.equals("GET"))
            {
                throw new Refusal(404, 4, "nothing at " + service);
            }
            return answer == null ? Map.of() : answer;
        }

        Map<String, Object> register(Object username, Object password) throws Refusal
        {
            if (!(username instanceof String) || !(password instanceof String) || players.containsKey(username))
            {
                throw new Refusal(409, 5, "username missing or taken");
            }
            players.put((String)username, new HashMap<>(Map.of("password", password)));
            return issue((String)username);
        }

        Map<String, Object> issue(String player)
        {
            long expires = System.currentTimeMillis() / 1000 + tokenSeconds;
            Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
            String claims = write(Map.of("sub", player, "exp", expires, "jti", UUID.randomUUID().toString()));
            String token = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
            access.put(token, new Grant(player, expires));
            Map<String, Object> tokens = new LinkedHashMap<>();
            tokens.put("accessToken", token);
            tokens.put("refreshToken", UUID.randomUUID().toString());
            tokens.put("autoLoginToken", UUID.randomUUID().toString());
            refresh.put((String)tokens.get("refreshToken"), player);
            autoLogin.put((String)tokens.get("autoLoginToken"), player);
            return tokens;
        }

        String retire(Map<String, String> issued, String token) throws Refusal
        {
            String player = token == null ? null : issued.remove(token);
            if (player == null)
            {
                throw new Refusal(401, 3, "invalid or used token");
            }
            return player;
        }

        void logout(String player)
        {
            access.values().removeIf(grant -> grant.player().equals(player));
            refresh.values().removeIf(player::equals);
            autoLogin.values().removeIf(player::equals);
        }
    }

    static String write(Object value)
    {
        if (value instanceof Map<?, ?> map)
        {
            return map.entrySet().stream().map(e -> quote(String.valueOf(e.getKey())) + ":" + write(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
        }
        if (value instanceof List<?> list)
        {
            return list.stream().map(StubServer::write).collect(Collectors.joining(",", "[", "]"));
        }
        if (value instanceof String text)
        {
            return quote(text);
        }
        if (value instanceof Double number && number == Math.rint(number) && !number.isInfinite())
        {
            return Long.toString(number.longValue());
        }
        return String.valueOf(value);
    }

    static String quote(String text)
    {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray())
        {
            if (c == '"' || c == '\\')
            {
                out.append('\\').append(c);
            }
            else
            {
                out.append(c < 0x20 ? String.format("\\u%04x", (int)c) : String.valueOf(c));
            }
        }
        return out.append('"').toString();
    }

    /**
     * Reads JSON text: objects to Map, arrays to List, numbers to Double.
     */
    static class JsonReader
    {
        final String text;
        int at;

        JsonReader(String text)
        {
            this.text = text;
        }

        Object value()
        {
            skip();
            char c = text.charAt(at);
            if (c == '{' || c == '[')
            {
                return container(c);
            }
            if (c == '"')
            {
                return string();
            }
            for (Object word : new Object[] {true, false, null})
            {
                if (text.startsWith(String.valueOf(word), at))
                {
                    at += String.valueOf(word).length();
                    return word;
                }
            }
            int start = at;
            // Any run of sign, digit, dot and exponent characters goes straight to
            // Double.parseDouble, so this accepts some number forms that strict JSON rejects, such
            // as a leading + or a trailing dot, and every number comes back as a Double.
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0)
            {
                at++;
            }
            return Double.parseDouble(text.substring(start, at));
        }

        Object container(char open)
        {
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            char close = open == '{' ? '}' : ']';
            at++;
            skip();
            for (char next = text.charAt(at) == close ? text.charAt(at++) : ','; next != close; next = text.charAt(at++))
            {
                if (next != ',')
                {
                    throw new IllegalArgumentException("bad JSON at " + at);
                }
                if (open == '{')
                {
                    skip();
                    String key = string();
                    skip();
                    if (text.charAt(at++) != ':')
                    {
                        throw new IllegalArgumentException("bad JSON at " + at);
                    }
                    map.put(key, value());
                }
                else
                {
                    list.add(value());
                }
                skip();
            }
            return open == '{' ? map : list;
        }

        String string()
        {
            if (text.charAt(at++) != '"')
            {
                throw new IllegalArgumentException("bad JSON at " + at);
            }
            StringBuilder out = new StringBuilder();
            for (char c = text.charAt(at++); c != '"'; c = text.charAt(at++))
            {
                if (c == '\\')
                {
                    c = text.charAt(at++);
                    if (c == 'u')
                    {
                        c = (char)Integer.parseInt(text.substring(at, at + 4), 16);
                        at += 4;
                    }
                    else
                    {
                        // Unlike strict JSON, which allows only these escape letters, an unknown
                        // escape such as a backslash before x is not an error here: it yields the
                        // letter itself.
                        c = "\"\\/bfnrt".indexOf(c) < 0 ? c : "\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(c));
                    }
                }
                out.append(c);
            }
            return out.toString();
        }

        void skip()
        {
            while (at < text.length() && Character.isWhitespace(text.charAt(at)))
            {
                at++;
            }
        }
    }
}
