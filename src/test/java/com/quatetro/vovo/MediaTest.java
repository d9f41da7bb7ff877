/*
 * Exercises sending and receiving every media kind in the chat with Bob against the local server,
 * with Bob connected as a second socket client. Before each test the FileProvider cache is
 * cleared, the app is signed in as Me with Wifi auto-download for all four file kinds, Realm is
 * emptied down to Bob's contact, the socket service is connected and the chat is opened. Tests
 * pick attach options by index and answer the pickers, read Bob's copies in arrival order, push
 * messages from Bob, and poll Realm and the rendered rows until a download status is reached.
 */
package com.quatetro.vovo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.quatetro.vovo.Activity.ChatActivity;
import com.quatetro.vovo.Activity.ContactDetailActivity;
import com.quatetro.vovo.Activity.ContactsActivity;
import com.quatetro.vovo.Activity.FullscreenActivity;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.realm.RealmController;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Media messages between the app (user "Me", chat open with Bob) and Bob, a socket client of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /**
     * Static so both numbers are registered only on the first test and reused by the later test
     * instances.
     */
    private static Peer me, bob;
    private Application app;
    /**
     * Kept so closeChat can destroy the service that openChatWithBob created.
     */
    private ServiceController<SocketService> service;
    private ChatActivity screen;

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** FileProvider keeps the folders it resolved first for the whole JVM, while each test has folders of its own. */
    static void freshFileProvider() throws Exception {
        // The private static map is read with a null receiver, and clearing it makes FileProvider
        // resolve its paths again against this test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void openChatWithBob() throws Exception {
        // Runs before anything in this test resolves a FileProvider path.
        freshFileProvider();
        if (me == null) {
            me = Peer.register("9330000001", "Me");
            bob = Peer.register("9330000002", "Bob");
        }
        app = RuntimeEnvironment.getApplication();
        me.signInApp(app);
        // Every kind starts on "Wifi", so received files download while wifi is on; the
        // auto-download test overrides two of them.
        for (String kind : new String[]{"Image", "Video", "Audio", "Document"}) {
            PreferenceHelper.setValueString(app, kind + "AutoDownloadStatus", "Wifi");
        }
        Realm realm = RealmController.with(app).getRealm();
        realm.beginTransaction();
        // Clears the messages of earlier tests, so each test's messages start at position 0 and
        // Bob's contact is the only record.
        realm.deleteAll();
        realm.copyToRealm(ChatTest.contact(1, bob));
        realm.commitTransaction();
        service = Robolectric.buildService(SocketService.class).create();
        // Blocks until the service's static socket reports connected, so no test sends before the
        // app is online.
        Peer.waitFor(() -> SocketService.mSocket.connected());
        // Bob records the "newMessage" events he receives, which bobsCopy and roundTrip wait on.
        bob.connect("newMessage");
        screen = ChatTest.chat("Personal", bob.userId).get();
    }

    @After
    public void closeChat() {
        // Teardown runs in the reverse order of setup: Bob leaves first, then the app's service
        // stops.
        bob.disconnect();
        service.destroy();
    }

    /**
     * Opens the attach menu and clicks the list item at this index; the tests use 0 image, 1
     * video, 2 audio, 3 document, 4 location and 5 contact.
     */
    private void choose(int option) {
        screen.findViewById(R.id.ivChatAttach).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
    }

    /** Chooses an attach menu option; the picker it starts answers with the given result. Returns the picker's intent. */
    private Intent attach(int option, Intent result) {
        choose(option);
        // Takes the activity the option started for a result and returns RESULT_OK with the given
        // intent to the chat, as if the picker had answered.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, result);
        return picker.intent;
    }

    private Intent file(String name, byte[] content) throws Exception {
        // Writes the content into the app's cache folder so the picker result is a file URI
        // pointing at real bytes.
        File picked = new File(app.getCacheDir(), name);
        Files.write(picked.toPath(), content);
        return new Intent().setData(Uri.fromFile(picked));
    }

    /** The n-th message Bob received from the app. */
    private JSONObject bobsCopy(int n) throws Exception {
        // Each awaited event is an argument array whose first element is a JSONArray holding the
        // message. For n = 2 this reads get(1)[0].getJSONObject(0).
        return ((JSONArray) bob.await("newMessage", n).get(n - 1)[0]).getJSONObject(0);
    }

    private void fromBob(String mime, String message, String url) throws Exception {
        ChatTest.send(bob, me, mime, message, url);
    }

    private static List<RealmMessage> messages() {
        return ChatTest.messages(bob);
    }

    /** Waits (showing the chat, whose rows start downloads) until the message at this position has this downloading status. */
    private RealmMessage awaitStatus(final int position, final String status) {
        // The size check comes first so get(position) stays in range, and rendering the row is
        // what starts its download.
        Peer.waitFor(() -> messages().size() > position && ChatTest.row(screen, position) != null
                && messages().get(position).getDownloadingStatus().equals(status));
        return messages().get(position);
    }

    static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The app sends a file of this kind to Bob and Bob sends one back; returns the received row once downloaded. */
    private View roundTrip(int option, String mime, String fileName, String bobsMessage) throws Exception {
        // The two contents differ by sender, for example "beach.jpg from me" and "beach.jpg from
        // Bob", so a mixed-up direction fails the byte comparisons.
        byte[] mine = (fileName + " from me").getBytes("UTF-8"), bobs = (fileName + " from Bob").getBytes("UTF-8");
        attach(option, file(fileName, mine));
        // Renders the sent row before Bob's copy is awaited, as the retry test does after its
        // attach.
        ChatTest.row(screen, 0);
        JSONObject copy = bobsCopy(1);
        assertEquals(mime, copy.getString("MediaType"));
        // The uploaded media URL must serve exactly the bytes the app picked.
        assertArrayEquals(mine, fetch(copy.getString("MediaUrl")));
        Peer.waitFor(() -> ChatTest.text(ChatTest.row(screen, 0), R.id.txt_status).equals("S"));
        // After the status turns "S", Bob still holds a single copy, so the send was delivered
        // once.
        assertEquals(1, bob.await("newMessage", 1).size());

        // Bob's file is uploaded first and its URL is sent to Me; the received message lands at
        // position 1, after Me's own at 0.
        fromBob(mime, bobsMessage, Peer.upload(fileName, bobs));
        RealmMessage received = awaitStatus(1, "downloadedFileSaved");
        // Once downloaded, the message's media URL holds a local path whose file matches Bob's
        // bytes.
        assertArrayEquals(bobs, Files.readAllBytes(new File(received.getMediaURL()).toPath()));
        return ChatTest.row(screen, 1);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void imagesTravelBothWaysAndAReceivedOneOpensFullscreen() throws Exception {
        // Tapping the received image must start the fullscreen viewer with the MIME type and the
        // local path as extras, and the viewer must then set up from that intent.
        roundTrip(0, "Image/jpg", "beach.jpg", "").findViewById(R.id.ivMediaImage).performClick();
        Intent full = nextStarted();
        assertEquals(asList(FullscreenActivity.class.getName(), "Image/jpg", messages().get(1).getMediaURL()),
                asList(full.getComponent().getClassName(), full.getStringExtra("MIME"), full.getStringExtra("mediaImage")));
        Robolectric.buildActivity(FullscreenActivity.class, full).setup();
    }

    @Test
    public void videosTravelBothWaysAndAReceivedOneOpensInAPlayer() throws Exception {
        roundTrip(1, "Video/mp4", "clip.mp4", "").findViewById(R.id.ivMediaImage).performClick();
        Intent player = nextStarted();
        // The player gets a content URI under the app's provider authority, and reading it through
        // the resolver must return the same bytes as the local file.
        assertEquals(asList(Intent.ACTION_VIEW, "video/mp4", "content", "com.quatetro.vovo.provider"),
                asList(player.getAction(), player.getType(), player.getData().getScheme(), player.getData().getAuthority()));
        assertArrayEquals(Files.readAllBytes(new File(messages().get(1).getMediaURL()).toPath()),
                screen.getContentResolver().openInputStream(player.getData()).readAllBytes());
    }

    @Test
    public void audioTravelsBothWaysAndAReceivedClipPlays() throws Exception {
        View row = roundTrip(2, "Audio/mp3", "voice.mp3", "");
        // Registers the downloaded path with a 3000 ms duration and no preparation delay, so the
        // tap can prepare and start the shared player at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(messages().get(1).getMediaURL()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        row.findViewById(R.id.ivPlayAudio).performClick();
        assertEquals(true, Constants.myPlayer.isPlaying());
    }

    @Test
    public void aRemoteClipOpenedFullscreenLoadsWithoutHoldingTheScreenAndThenPlays() {
        String url = Constants.baseUrl + "media/song.mp3";
        // A 2000 ms preparation delay: if setup waited for preparation, the uptime measured next
        // would reach it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 2000));
        long opened = SystemClock.uptimeMillis();
        Robolectric.buildActivity(FullscreenActivity.class, new Intent(app, FullscreenActivity.class)
                .putExtra("MIME", "Audio/mp3").putExtra("mediaImage", url)).setup();
        assertTrue(SystemClock.uptimeMillis() - opened < 2000);
        // Idling two seconds lets the pending preparation finish, after which the fullscreen
        // screen starts playback.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(Constants.myPlayer.isPlaying());
    }

    @Test
    public void documentsTravelBothWaysWithTheirNameAndAReceivedOneOpensThroughTheFileProvider() throws Exception {
        roundTrip(3, "Document/pdf", "my report.pdf", "plan.pdf").findViewById(R.id.DocumentLayout).performClick();
        // The name goes out form-encoded, so "my report.pdf" reaches Bob as "my+report.pdf".
        assertEquals("my+report.pdf", bobsCopy(1).getString("Message"));
        Intent viewer = nextStarted();
        // The ".pdf" document opens with the "application/pdf" type through the same provider
        // authority as videos.
        assertEquals(asList(Intent.ACTION_VIEW, "application/pdf", "content", "com.quatetro.vovo.provider"),
                asList(viewer.getAction(), viewer.getType(), viewer.getData().getScheme(), viewer.getData().getAuthority()));
        assertArrayEquals(Files.readAllBytes(new File(messages().get(1).getMediaURL()).toPath()),
                screen.getContentResolver().openInputStream(viewer.getData()).readAllBytes());
    }

    @Test
    public void locationAndContactTravelAsTheirDataAndOpenTheMapAndTheContactDetail() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.5);
        here.setLongitude(77.25);
        // With location permission granted and a GPS fix at 12.5, 77.25, the location option sends
        // at once with no picker, which is why choose is used here rather than attach.
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        choose(4);
        JSONObject place = new JSONObject(bobsCopy(1).getString("Message"));
        assertEquals(asList("Location/location", "12.5", "77.25"), asList(bobsCopy(1).getString("MediaType"),
                place.getString("latitude"), place.getString("longutude")));
        // The contact option starts ContactsActivity for a result, and its number and name become
        // a card with a name and a list of numbers.
        Intent picker = attach(5, new Intent().putExtra("phoneNumber", "9330000077").putExtra("contactName", "Zed"));
        assertEquals(ContactsActivity.class.getName(), picker.getComponent().getClassName());
        String card = "{\"name\":\"Zed\",\"number\":[{\"number\":\"9330000077\"}]}";
        assertEquals(asList("Contact/contact", card), asList(bobsCopy(2).getString("MediaType"), bobsCopy(2).getString("Message")));

        fromBob("Location/location", place.toString(), "");
        fromBob("Contact/contact", card, "");
        // Me's two messages hold positions 0 and 1, so Bob's location and contact are rows 2 and 3
        // and the count reaches 4.
        Peer.waitFor(() -> messages().size() == 4);
        ChatTest.row(screen, 2).findViewById(R.id.LocationLayout).performClick();
        // The map URI repeats the coordinates as a query with the comma encoded as %2C, labels the
        // point "Location" and sets zoom 16.
        assertEquals("geo:12.5,77.25?q=12.5%2C77.25(Location)&z=16", nextStarted().getDataString());
        View contact = ChatTest.row(screen, 3);
        assertEquals("Zed", ChatTest.text(contact, R.id.tvContactName));
        contact.findViewById(R.id.ContactLayout).performClick();
        Intent detail = nextStarted();
        assertEquals(asList(ContactDetailActivity.class.getName(), card), asList(detail.getComponent().getClassName(), detail.getStringExtra("contactData")));
    }

    @Test
    public void autoDownloadFollowsEachKindsSettingAndOtherwiseATapDownloads() throws Exception {
        // Video keeps "Wifi", image is set to "none" and audio to "MobileData", so each kind can
        // show a different outcome.
        PreferenceHelper.setValueString(app, "ImageAutoDownloadStatus", "none");
        PreferenceHelper.setValueString(app, "AudioAutoDownloadStatus", "MobileData");
        WifiManager wifi = (WifiManager) screen.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        fromBob("Video/mp4", "", Peer.upload("wifi.mp4", new byte[]{1}));
        // With wifi off, the Wifi-only video stays pending and its row shows the play button to
        // tap.
        awaitStatus(0, "downloadPending");
        assertEquals(View.VISIBLE, ChatTest.row(screen, 0).findViewById(R.id.ivplayButtonForVideoThumbnail).getVisibility());

        wifi.setWifiEnabled(true);
        fromBob("Image/jpg", "", Peer.upload("none.jpg", new byte[]{2}));
        awaitStatus(1, "downloadPending");
        fromBob("Audio/mp3", "", Peer.upload("mobile.mp3", new byte[]{3}));
        // Once wifi is back, showing row 0 again downloads the video, and the MobileData audio
        // downloads as well.
        awaitStatus(0, "downloadedFileSaved");
        awaitStatus(2, "downloadedFileSaved");
        // The "none" image stays pending until its button is tapped, which then downloads its
        // single byte.
        assertEquals("downloadPending", messages().get(1).getDownloadingStatus());
        ChatTest.row(screen, 1).findViewById(R.id.ivplayButtonForVideoThumbnail).performClick();
        assertArrayEquals(new byte[]{2}, Files.readAllBytes(new File(awaitStatus(1, "downloadedFileSaved").getMediaURL()).toPath()));
    }

    /**
     * Binds a free port and closes it at once, so connections to that port find nothing listening.
     */
    private static int deadPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void aFailedUploadShowsTheRetryStateAndARetryGoesThroughOnceTheServerIsBack() throws Exception {
        String server = Constants.baseUrl;
        // Only the first ":port/" is swapped: with a base URL ending ":5000/" and a free port
        // 6001, it becomes ":6001/", keeping host and path.
        Constants.baseUrl = server.replaceFirst(":\\d+/", ":" + deadPort() + "/");
        View retry;
        try {
            attach(0, file("retry.jpg", new byte[]{4, 5}));
            ChatTest.row(screen, 0);
            awaitStatus(0, "sendRetry");
            retry = ChatTest.row(screen, 0).findViewById(R.id.ivplayButtonForVideoThumbnail);
            assertEquals(View.VISIBLE, retry.getVisibility());
        } finally {
            // Restored in finally so the retry, and later tests, use the running server.
            Constants.baseUrl = server;
        }
        retry.performClick();
        // The tap on the retry button uploads again, and Bob's copy must serve the original two
        // bytes.
        assertArrayEquals(new byte[]{4, 5}, fetch(bobsCopy(1).getString("MediaUrl")));
        awaitStatus(0, "downloadedFileSaved");
    }

    @Test
    public void aFailedDownloadWaitsForATapAndTheTapGoesThroughOnceTheServerIsBack() throws Exception {
        final URL url = new URL(Peer.upload("late.jpg", new byte[]{6, 7}));
        int dead = deadPort();
        // Bob's URL keeps its path but points at the closed port, so the app's automatic download
        // fails.
        fromBob("Image/jpg", "", url.toString().replace(":" + url.getPort() + "/", ":" + dead + "/"));
        awaitStatus(0, "downloadPendingRetry");

        // A relay opened on that same port forwards each request path to the real server, so the
        // stored URL now works.
        HttpServer relay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), dead), 0);
        relay.createContext("/", exchange -> {
            byte[] body = fetch(new URL(url, exchange.getRequestURI().toString()).toString());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        relay.start();
        try {
            // A later text from Bob refreshes the chat, and the failed image must still wait for a
            // tap rather than retry on its own.
            fromBob("Text/text", "got it?", "");
            Peer.waitFor(() -> messages().size() == 2 && ChatTest.row(screen, 1) != null);
            assertEquals("downloadPendingRetry", messages().get(0).getDownloadingStatus());
            ChatTest.row(screen, 0).findViewById(R.id.ivplayButtonForVideoThumbnail).performClick();
            assertArrayEquals(new byte[]{6, 7}, Files.readAllBytes(new File(awaitStatus(0, "downloadedFileSaved").getMediaURL()).toPath()));
        } finally {
            // Stopped with no delay even when an assertion fails, so the port is released.
            relay.stop(0);
        }
    }
}
