// Stand-in for the app's ad config server (stubs/, see README), which can't be had here.
// Run: java stubs/config-server/ConfigServer.java PORT DATA_FOLDER
// It answers a POST to any path with "?pkg=NAME" by {"message":[rows]}, the rows being the JSON
// array stored in DATA_FOLDER/NAME.json; an unknown NAME gets an empty array.
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Config server stand-in listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port). */
    public static HttpServer start(int port, Path dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String pkg = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("pkg=")) {
                    pkg = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
                }
            }
            Path rows = dataFolder.resolve(pkg + ".json");
            String body = "{\"message\":" + (Files.isRegularFile(rows) ? Files.readString(rows).trim() : "[]") + "}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            int status = "POST".equals(exchange.getRequestMethod()) ? 200 : 405;
            System.out.println(exchange.getRequestMethod() + " pkg=" + pkg + " -> " + status);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, status == 200 ? bytes.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (status == 200) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        return server;
    }
}
