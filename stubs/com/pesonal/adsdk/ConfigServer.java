/*
 * Stand-in for the ad SDK's config server: a small HTTP server on this machine that answers every
 * request with the config file stubs/config/get_app.json. The start and the tests run it and point
 * the setting adsdk.config.url at it.
 */
package com.pesonal.adsdk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigServer {
    public final HttpServer server;

    /** Serves configFile on 127.0.0.1 at a free port. */
    public ConfigServer(Path configFile) throws IOException {
        this(configFile, 0);
    }

    /** Serves configFile on 127.0.0.1 at the given port (0: a free one). */
    public ConfigServer(Path configFile, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body = Files.readAllBytes(configFile);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The URL that the setting adsdk.config.url takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/get_app.php";
    }

    public void stop() {
        server.stop(0);
    }
}
