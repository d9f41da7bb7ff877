/*
 * Each test registers two users with the local server, signs the first ("me") into the app, and
 * has Bob trigger server events over his socket. It then waits for the push data the server
 * records for me. Each push is wrapped as an FCM RemoteMessage and handed to a freshly built
 * MyFirebaseMessagingService. The notifications it posts are read back from the shadow
 * NotificationManager. Taps send a notification's PendingIntent and follow the started intents
 * through HomeActivity to ChatActivity. Realm is emptied before each test, so the call-log counts
 * in the last test start from zero.
 */
package com.quatetro.vovo;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;
import com.quatetro.vovo.Activity.ChatActivity;
import com.quatetro.vovo.RealmClasses.RealmQuickBloxCallLogs;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.firebase.MyFirebaseMessagingService;
import com.quatetro.vovo.groupchatwebrtc.services.CallService;
import com.quatetro.vovo.realm.RealmController;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import io.realm.Realm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes as the server would have FCM deliver them, handed to MyFirebaseMessagingService as Google's service
 * does; the notifications they post and the screens those open; missed calls moved into the call log.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Static, so it keeps counting across the tests in this class, and every registration gets an
     * unused number: the first test makes 9340001001 and 9340001002, the next 9340001003 and
     * 9340001004.
     */
    private static int users;
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;
    private Realm realm;
    private Peer me, bob;

    @BeforeClass
    public static void server() {
        // Started once for the class; pushes() calls start() again to reach the server's record of
        // pushes.
        LocalServer.start();
    }

    @Before
    public void phones() {
        me = Peer.register("934000" + (1000 + ++users), "Me");
        // Only Bob gets a socket, because all server events in these tests are emitted by him; me
        // receives only through delivered pushes.
        bob = Peer.register("934000" + (1000 + ++users), "Bob").connect("UserInformation");
        me.signInApp(app);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        realm = RealmController.with(app).getRealm();
        // Wiping every table keeps rows written by an earlier test, such as missed-call log
        // entries, from changing this test's counts.
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    @After
    public void stop() {
        // The vibrate flag is static, so the value set by the group-message test would otherwise
        // carry into later tests and change their vibrate assertions.
        Constants.isVibrate = false;
        bob.disconnect();
    }

    /** Waits for the server's next push of that type to me, and delivers it to the app. */
    private void deliverNext(String type) {
        deliver(next(type));
    }

    private Map<String, String> next(String type) {
        // Counting the pushes of this type already recorded makes the wait return only a new one.
        // With one PersonalChatMessage already seen, it waits for a second and returns index 1, so
        // a stale push is never delivered twice.
        int seen = pushes(type).size();
        Peer.waitFor(() -> pushes(type).size() > seen);
        return pushes(type).get(seen);
    }

    private List<Map<String, String>> pushes(String type) {
        return LocalServer.start().pushesTo(me.userId).stream().filter(p -> p.get("NotificationType").equals(type))
                .collect(Collectors.toList());
    }

    private void deliver(Map<String, String> push) {
        // A new service is built for every delivery, so nothing held in a service instance carries
        // from one push to the next.
        RemoteMessage message = new RemoteMessage.Builder("vovo@fcm.googleapis.com").setData(push).build();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
    }

    private void bobSends(String type, String to, String text) throws Exception {
        // The message id joins Bob's id with nanoTime so repeated sends stay distinct.
        // Group_Broadcast_Id carries the group id only for "Group" messages and is empty for
        // personal ones.
        JSONObject message = new JSONObject().put("DeviceMessageId", bob.userId + "_" + System.nanoTime()).put("Type", type)
                .put("SenderId", bob.userId).put("ReceiverId", to).put("SenderContact", bob.mobile)
                .put("Group_Broadcast_Id", type.equals("Group") ? to : "").put("SenderDeviceTimeStamp", "1")
                .put("Message", text).put("MediaThumb", "").put("MediaUrl", "").put("MediaType", "Text/text");
        bob.socket.emit("sendMessage", message);
    }

    private Notification latest() {
        // Returns the most recently posted notification; it throws if none has been posted yet.
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        return all.get(all.size() - 1);
    }

    /** Taps the notification: the screen its intent opens, and the one that screen starts. */
    private Intent tap(Notification notification) throws Exception {
        // Sending the PendingIntent starts HomeActivity. Building it with that intent and running
        // setup() makes it start ChatActivity, whose intent is returned for the caller to inspect.
        notification.contentIntent.send();
        Robolectric.buildActivity(HomeActivity.class, Peer.nextStarted(HomeActivity.class)).setup();
        return Peer.nextStarted(ChatActivity.class);
    }

    @Test
    public void personalAndGroupMessagePushesPostNotificationsThatOpenTheChat() throws Exception {
        // The group is created by a direct server request, and its id is read from the first entry
        // of the response's data array.
        String groupId = Peer.post("CreateGroup.php", "UserId", bob.userId, "GroupName", "Trip", "Photo", "")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("GroupId").getAsString();
        // me is added to the group before Bob posts to it, so the server has a member to push the
        // group message to.
        bob.socket.emit("addUser", groupId, bob.userId, me.userId);
        bobSends("Personal", me.userId, "Hello");
        deliverNext("PersonalChatMessage");
        Notification personal = latest();
        assertEquals("Bob", personal.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello", personal.extras.getString(Notification.EXTRA_TEXT));
        // With no ringtone preference and vibrate off, the personal notification uses the system
        // notification sound and has no vibrate pattern.
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), personal.sound);
        assertNull(personal.vibrate);

        // A group message, with a chosen ringtone and vibrate on.
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        // The chosen ringtone is stored as a string preference; the group notification below must
        // carry the same Uri as its sound.
        PreferenceHelper.setValueString(app, "ringtone", tone.toString());
        Constants.isVibrate = true;
        bobSends("Group", groupId, "See you");
        deliverNext("GroupChatMessage");
        Notification group = latest();
        assertEquals("Trip", group.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bob : See you", group.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(tone, group.sound);
        assertArrayEquals(new long[]{10, 500}, group.vibrate);

        // The personal notification is tapped after the group one was posted, so each intent must
        // still carry its own chat type and id.
        Intent chat = tap(personal);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Personal", chat.getStringExtra("ChatType"));
        assertEquals(bob.userId, chat.getStringExtra("chatUserid"));
        chat = tap(group);
        assertEquals("Group", chat.getStringExtra("ChatType"));
        assertEquals(groupId, chat.getStringExtra("chatUserid"));
    }

    @Test
    public void noMessageNotificationWhileThatChatIsOpen() throws Exception {
        bobSends("Personal", me.userId, "Hello");
        deliverNext("PersonalChatMessage");
        Intent chat = tap(latest());
        // setup() takes the chat through resume, so the app treats this personal chat with Bob as
        // open on screen.
        ActivityController<ChatActivity> open = Robolectric.buildActivity(ChatActivity.class, chat).setup();
        // The same push delivered again while its chat is open must not add a notification, so the
        // count stays at 1.
        deliver(pushes("PersonalChatMessage").get(0));
        assertEquals(1, shadowOf(notifications).size());

        // Another chat's push still shows, and so does this chat's once the screen is left.
        Peer carol = Peer.register("934000" + (1000 + ++users), "Carol");
        Map<String, String> fromCarol = pushes("PersonalChatMessage").get(0);
        // This is the same push with Data rewritten so the sender is Carol, a chat that is not
        // open.
        fromCarol.put("Data", "[{\"SenderId\":\"" + carol.userId + "\"}]");
        deliver(fromCarol);
        assertEquals(2, shadowOf(notifications).size());
        // Pausing the chat screen counts as leaving it, so Bob's push posts again and the total
        // reaches 3.
        open.pause();
        deliver(pushes("PersonalChatMessage").get(0));
        assertEquals(3, shadowOf(notifications).size());
    }

    @Test
    public void callPushOpensTheCallsTabAndIsSkippedWhileCallServiceRuns() throws Exception {
        // The last argument picks the call kind: "No" yields an AudioCall push, and "Yes" below
        // yields a VideoCall push.
        bob.socket.emit("SentNotificationForCall", bob.userId, me.userId, "No");
        deliverNext("AudioCall");
        Notification call = latest();
        assertEquals("Incoming audio call", call.extras.getString(Notification.EXTRA_TEXT));
        call.contentIntent.send();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Peer.nextStarted(HomeActivity.class)).setup().get();
        // Page 2 is the tab the call notification must open.
        assertEquals(2, home.getViewPagerPage());

        ActivityManager activities = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // A running CallService is faked through the shadow ActivityManager; it is cleared again
        // right after the delivery, before the assertion.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CallService.class);
        shadowOf(activities).setServices(Collections.singletonList(running));
        bob.socket.emit("SentNotificationForCall", bob.userId, me.userId, "Yes");
        deliverNext("VideoCall");
        shadowOf(activities).setServices(new ArrayList<ActivityManager.RunningServiceInfo>());
        // The count is still 1, so the video call push posted nothing while CallService appeared
        // to run.
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void missedCallPushesEndUpInTheCallLogWhenHomeResumes() throws Exception {
        // "200002" is Bob's id as sent with connectUser; every call-log row below must show it as
        // the QuickBlox id.
        bob.socket.emit("connectUser", bob.userId, "android", "", "peer-" + bob.userId, "", "200002");
        for (String video : new String[]{"No", "Yes"}) {
            // The missed-call push carries the call push's Data (the caller's ids).
            bob.socket.emit("SentNotificationForCall", bob.userId, me.userId, video);
            // Rather than waiting for a missed-call push, the call push is reused with only its
            // type changed, so the caller's ids in Data stay the same.
            Map<String, String> missed = next(video.equals("Yes") ? "VideoCall" : "AudioCall");
            missed.put("NotificationType", video.equals("Yes") ? "VideoMissedCall" : "AudioMissedCall");
            deliver(missed);
            // pushes come at least a moment apart (a missed call's row id is its arrival time)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(2, shadowOf(notifications).size());
        // Each notification opens with its own type (the later one first), and a tap leaves the other working.
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Runs i = 1 (the video notification) then i = 0 (audio). Each tap must start HomeActivity
        // with its own type, even after the other notification was tapped.
        for (int i = 1; i >= 0; i--) {
            posted.get(i).contentIntent.send();
            assertEquals(i == 0 ? "AudioMissedCall" : "VideoMissedCall", Peer.nextStarted(HomeActivity.class).getStringExtra("NotificationType"));
        }

        // Resuming HomeActivity with no intent must move the stored missed calls into the call log
        // and clear the MissedCallObj preference.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(PreferenceHelper.getValueString(app, "MissedCallObj"));
        List<RealmQuickBloxCallLogs> log = realm.where(RealmQuickBloxCallLogs.class).findAll();
        assertEquals(2, log.size());
        for (RealmQuickBloxCallLogs row : log) {
            assertEquals("Missed", row.getCallType());
            assertEquals(bob.userId, row.getToUserVovoId());
            assertEquals("200002", row.getToUserQuickbloxId());
        }
        // Audio comes first and video second, in the order the calls arrived.
        assertEquals("Audio", log.get(0).getCallMode());
        assertEquals("Video", log.get(1).getCallMode());
        home.setViewPagerPage(2);
        ShadowLooper.idleMainLooper();
        // After switching to the calls tab and running the queued main-thread work, the calls list
        // shows both logged missed calls.
        assertEquals(2, ((ListView) home.findViewById(R.id.listviewCalls)).getAdapter().getCount());
    }
}
