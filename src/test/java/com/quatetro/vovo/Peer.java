package com.quatetro.vovo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.transports.WebSocket;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Another user of the backend stand-in, as a second phone would be: registers through the REST API (OTP read from the
 * server's SMS log) and talks to the socket.io server, recording the events it receives. Also signs the app in as a
 * registered user, as the sign-up screens leave it.
 */
public final class Peer {

    public final String mobile;
    public final String name;
    public String userId;
    public Socket socket;
    /**
     * Socket listeners add from socket.io threads while the test thread reads, so both the map and
     * its lists are concurrent.
     */
    private final Map<String, List<Object[]>> events = new ConcurrentHashMap<>();

    private Peer(String mobile, String name) {
        this.mobile = mobile;
        this.name = name;
    }

    public static Peer register(String mobile, String name) {
        Peer peer = new Peer(mobile, name);
        // Order matters: the OTP check needs the user id from CheckMobileNo, and the OTP is read
        // from the server's SMS log.
        peer.userId = post("CheckMobileNo.php", "mobileNumber", mobile, "CountryCode", "+91")
                .get("UserId").getAsString();
        post("CheckUserOTP.php", "userid", peer.userId, "otp", LocalServer.start().lastOtp(mobile));
        post("AddUserInfo.php", "UserId", peer.userId, "Name", name, "Email", "", "Photo", "", "IMEInumber", "");
        return peer;
    }

    /** Posts a request to the REST API as the app's RequestBodyCustom does, and returns the JSON answer. */
    public static JsonObject post(String endpoint, String... pairs) {
        try {
            JsonArray request = new JsonArray();
            // Arguments alternate name, value; an odd count throws and is rethrown as a
            // RuntimeException.
            for (int i = 0; i < pairs.length; i += 2) {
                JsonObject pair = new JsonObject();
                pair.addProperty("name", pairs[i]);
                pair.addProperty("value", pairs[i + 1]);
                request.add(pair);
            }
            JsonObject body = new JsonObject();
            body.add("request", request);
            // Reads Constants.baseUrl at each call, so a test that changes it also moves these
            // requests.
            HttpURLConnection connection = (HttpURLConnection) new URL(Constants.baseUrl + endpoint).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                // The body is one form field, jsondata, holding the URL-encoded
                // {"request":[{"name":…,"value":…}]}.
                out.write(("jsondata=" + URLEncoder.encode(body.toString(), "UTF-8")).getBytes("UTF-8"));
            }
            // A non-2xx answer makes this throw, which surfaces as a RuntimeException.
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                return new JsonParser().parse(in).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Uploads a file to the upload endpoint as the app does (multipart, part "file"), and returns its URL. */
    public static String upload(String fileName, byte[] content) {
        try {
            // A fresh boundary on each call; the content must not contain it.
            String boundary = "peer" + System.nanoTime();
            HttpURLConnection connection = (HttpURLConnection) new URL(Constants.baseUrl + Constants.FILE_UPLOAD_URL).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                        + "\"\r\n\r\n").getBytes("UTF-8"));
                out.write(content);
                out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            }
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                // The answer's "data" field is the uploaded file's URL.
                return new JsonParser().parse(in).getAsJsonObject().get("data").getAsString();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Connects this user's socket (connectUser on connect) and records each named event it receives. */
    public Peer connect(String... eventNames) {
        try {
            IO.Options options = new IO.Options();
            // forceNew gives each peer its own connection, not one shared with other sockets to
            // the same URL.
            options.forceNew = true;
            // Its own HTTP client, as on its own phone: one shared client allows only five requests at a time to a host.
            OkHttpClient client = new OkHttpClient();
            options.callFactory = client;
            options.webSocketFactory = client;
            // Straight to a WebSocket: emits made while a polling connection upgrades may be lost.
            options.transports = new String[]{WebSocket.NAME};
            socket = IO.socket(Constants.CHAT_SERVER_URL, options);
            for (final String event : eventNames) {
                // Only names passed here are recorded; await on any other name finds no list.
                events.put(event, new CopyOnWriteArrayList<Object[]>());
                socket.on(event, new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        events.get(event).add(args);
                    }
                });
            }
            // Sent on every connect, reconnects included, so the server always knows which user
            // this socket is.
            socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    socket.emit("connectUser", userId, "android", "", "peer-" + userId, "", "");
                }
            });
            socket.connect();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return socket.connected();
                }
            });
            return this;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits (running the app's main looper) until this user has received the event at least count times. */
    public List<Object[]> await(final String event, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.get(event).size() >= count;
            }
        });
        // A copy, so later events do not change the list the caller holds.
        return new ArrayList<>(events.get(event));
    }

    public void disconnect() {
        socket.disconnect();
    }

    /** Signs the app in as this user, with the preferences the sign-up screens write. */
    public void signInApp(Context context) {
        // The app treats these preferences as a signed-in user; the privacy settings all start at
        // Everyone.
        PreferenceHelper.setValueString(context, "Userid", userId);
        PreferenceHelper.setValueString(context, "contact", mobile);
        PreferenceHelper.setValueString(context, "name", name);
        PreferenceHelper.setValueString(context, "UserStatus", "Available");
        for (String privacy : new String[]{"PrivacySettingProfilePhoto", "PrivacySettingStatus", "PrivacySettingLastSeen"}) {
            PreferenceHelper.setValueString(context, privacy, "Everyone");
        }
    }

    /** Runs the main looper and waits, up to 15 s, until the condition holds; fails otherwise. */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            // Wall-clock time, independent of Robolectric's clock, which the looper advances.
            long end = System.currentTimeMillis() + 15000;
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                ShadowLooper.idleMainLooper();
                // The sleep gives socket and HTTP threads time to deliver before the next check.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Rethrown as is, so a timeout is reported as a test failure, not wrapped.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits (running the main looper) until the app starts this screen, passing over other started intents; its intent. */
    public static Intent nextStarted(final Class<?> screen) {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Every intent taken off the queue is consumed, so the intents passed over are
                // lost to later checks.
                for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                        found[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }
}
