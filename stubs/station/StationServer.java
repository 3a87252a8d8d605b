/*
 * Stand-in for the station's web hosts (the feed at feeds.feedburner.com and the audio at
 * www.radio.example), which can't be reached here. It serves the files under stubs/www/HOST/PATH
 * on 127.0.0.1 and points the JVM's http.proxyHost and http.proxyPort at itself, so the app's own
 * URLs reach it unchanged. GET and HEAD are answered; a missing file is a 404.
 */
package station;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StationServer {

    private final HttpServer server;

    private StationServer(HttpServer server) {
        this.server = server;
    }

    public static StationServer start() throws IOException {
        File root = new File("stubs/www");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
            File file = new File(new File(root, host), exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(200, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return new StationServer(server);
    }

    /** Stops serving; the proxy settings stay, so the hosts are then unreachable. */
    public void stop() {
        server.stop(0);
    }
}
