// Stand-in for the quiz content server, which can't be had here: serves stubs/www on loopback.
package com.evtera.server;

import com.evtera.utils.Constants;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class QuizServer {

    private static HttpServer server;

    public static void start() throws IOException {
        int port = URI.create(Constants.QUESTIONS_URL).getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File("stubs/www", exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }
}
