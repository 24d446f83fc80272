// Stand-in for the servers outside the app: the asset host (files of a folder under /assets/).
// Listens on loopback only. Run: java stubs/server/StubServer.java PORT ASSET_FOLDER
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class StubServer
{
    public static void main(String[] args) throws IOException
    {
        int port = Integer.parseInt(args[0]);
        Path assets = Path.of(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/assets/", exchange -> serveFile(exchange, assets));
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
}
