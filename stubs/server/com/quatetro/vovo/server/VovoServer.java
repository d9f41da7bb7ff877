// Stands in for vovo's backend (its PHP REST API and socket.io chat server), which can't be had here:
// socket.io on the given port, HTTP on the next one (REST under /api/, uploaded files under /media/), all on
// the loopback address, data in memory. The SMS gateway and the push service (FCM) it would call are not
// reachable: each OTP "SMS" and each push goes to its log and stays readable (lastOtp, pushesTo).
package com.quatetro.vovo.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VovoServer {

    private final int port;
    private final Store store = new Store();
    private SocketIOServer socketServer;
    private HttpServer httpServer;
    private ExecutorService httpThreads;

    public VovoServer(int port) {
        this.port = port;
    }

    public void start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        Configuration config = new Configuration();
        config.setHostname(loopback.getHostAddress());
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        socketServer = new SocketIOServer(config);
        new ChatSocket(store, socketServer);
        socketServer.start();

        httpServer = HttpServer.create(new InetSocketAddress(loopback, port + 1), 0);
        httpServer.createContext("/", new RestApi(store));
        httpThreads = Executors.newCachedThreadPool();
        httpServer.setExecutor(httpThreads);
        httpServer.start();
        log("started: socket.io on " + loopback.getHostAddress() + ":" + port + ", REST on http://"
                + loopback.getHostAddress() + ":" + (port + 1) + "/api/");
    }

    public void stop() {
        if (httpServer != null)
            httpServer.stop(0);
        if (httpThreads != null)
            httpThreads.shutdownNow();
        if (socketServer != null)
            socketServer.stop();
        log("stopped");
    }

    // The OTP last "sent by SMS" to this number (given with or without its country code), or null.
    public String lastOtp(String mobileNumber) {
        synchronized (store) {
            return store.lastOtp.get(Store.digits(mobileNumber));
        }
    }

    // The pushes the push service would have delivered to the user: maps {title, message, NotificationType,
    // Data, to} (Data is the JSON text FCM would carry, to the user's FCM token), oldest first.
    public List<Map<String, String>> pushesTo(String userId) {
        synchronized (store) {
            List<Map<String, String>> copy = new ArrayList<>();
            if (store.pushes.get(userId) != null)
                for (Map<String, String> p : store.pushes.get(userId))
                    copy.add(new LinkedHashMap<>(p));
            return copy;
        }
    }

    // The version VersionInfo.php reports (by default 1 / "1.0", the app's own).
    public void setVersion(String versionName, int versionNo, String forceUpdateVersionName, int forceUpdateVersionNo) {
        synchronized (store) {
            store.versionName = versionName;
            store.versionNo = String.valueOf(versionNo);
            store.forceVersionName = forceUpdateVersionName;
            store.forceVersionNo = String.valueOf(forceUpdateVersionNo);
        }
    }

    // A blocked contact of the user as the backend keeps it (the app itself only lists and unblocks them);
    // returns its BlockContactId.
    public int addBlockedContact(String userId, String blockedUserId) {
        synchronized (store) {
            return store.addBlock(userId, blockedUserId).id;
        }
    }

    static void log(String line) {
        System.out.println("[vovo-server] " + line);
    }

    // java ... com.quatetro.vovo.server.VovoServer [port]: serves until killed (default port 3001, REST on 3002).
    public static void main(String[] args) throws Exception {
        final VovoServer server = new VovoServer(args.length > 0 ? Integer.parseInt(args[0]) : 3001);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.stop();
            }
        });
        Thread.currentThread().join();
    }
}
