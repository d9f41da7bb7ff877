package com.quatetro.vovo;

import com.quatetro.vovo.server.VovoServer;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Starts the backend stand-in once per JVM on 127.0.0.1, on a free pair of ports, and points the app at it through the
 * vovo.server setting before the app reads it.
 */
public final class LocalServer {

    private static VovoServer server;

    /**
     * Synchronized so every test class in the JVM shares one server; the property is set before
     * the server is built and before the app reads it.
     */
    public static synchronized VovoServer start() {
        if (server == null) {
            try {
                int port = freePortPair();
                System.setProperty("vovo.server", "http://127.0.0.1:" + port + "/");
                server = new VovoServer(port);
                server.start();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return server;
    }

    private static int freePortPair() throws IOException {
        while (true) {
            int port;
            try (ServerSocket first = new ServerSocket(0)) {
                port = first.getLocalPort();
            }
            // Both sockets close before returning, so the pair is known free only as of this
            // check.
            try (ServerSocket second = new ServerSocket(port + 1)) {
                return port;
            } catch (IOException taken) {
                // try another pair
            }
        }
    }
}
