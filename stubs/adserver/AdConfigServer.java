/*
 * Stand-in for the maker's ad-config server, which cannot be had here: answers GET /ads with the
 * placement config in a data file (ads.json beside this file).
 * Run: java -cp target/classes adserver.AdConfigServer [port] [data file]
 */
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class AdConfigServer {
    public static final int DEFAULT_PORT = 18080;

    private AdConfigServer() {
    }

    /** Starts serving [data] on the loopback address at [port]. */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ads", exchange -> {
            byte[] body = Files.readAllBytes(data);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/adserver/ads.json");
        start(port, data);
        System.out.println("ad-config stand-in on 127.0.0.1:" + port + " serving " + data);
    }
}
