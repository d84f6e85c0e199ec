package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the remote config host, whose address the app keeps hidden: a small HTTP server
 * on 127.0.0.1 that answers GET /name with the file of that name in the folder it is given, or
 * 404. Point the app at it with the "config_base_url" preference of "ad_pref"
 * (http://127.0.0.1:port/).
 */
public final class ConfigServer {
    public final HttpServer server;
    public final File folder;

    private ConfigServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Serves the folder on the given port (0 picks a free one). */
    public static ConfigServer start(File folder, int port) throws IOException {
        return new ConfigServer(folder, port);
    }

    /** The address to store in "config_base_url". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** java configserver.ConfigServer [folder] [port] */
    public static void main(String[] args) throws IOException {
        ConfigServer s = start(new File(args.length > 0 ? args[0] : "stubs/configserver"), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("serving " + s.folder + " at " + s.baseUrl());
    }
}
