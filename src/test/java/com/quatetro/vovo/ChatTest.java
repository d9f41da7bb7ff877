/*
 * One-to-one chat tests: the app is signed in as "Me", and Bob and Carol act as phones talking to
 * the local server through their own sockets. Before each test the Realm is wiped and reseeded
 * with Bob and Carol as contacts, then the SocketService is started and awaited before the peers
 * connect. Incoming messages come from send/say; outgoing ones are typed into ChatActivity and
 * read back from Bob's "newMessage" events. Results are checked on the chat list rows, the
 * laid-out conversation rows, stored RealmMessages and posted notifications. The static peers and
 * the counter said carry over between tests.
 */
package com.quatetro.vovo;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatetro.vovo.Activity.ChatActivity;
import com.quatetro.vovo.Activity.ChatBroadcastActivity;
import com.quatetro.vovo.Activity.ChatGroupInfoActivity;
import com.quatetro.vovo.Activity.ChatUserInfoActivity;
import com.quatetro.vovo.Activity.FullscreenActivity;
import com.quatetro.vovo.RealmClasses.RealmBroadcast;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmController.RealmChatListController;
import com.quatetro.vovo.RealmController.RealmMessageController;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.fragments.ChatListFragment;
import com.quatetro.vovo.realm.RealmController;

import org.json.JSONArray;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * One-to-one chat between the app (user "Me") and other users talking to the server stand-in through sockets.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * said numbers every message sent by a peer in this run, which keeps DeviceMessageIds unique
     * across tests.
     */
    private static Peer me, bob, carol;
    private static int said;
    private Application app;
    private ServiceController<SocketService> service;

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void signIn() {
        if (me == null) {
            me = Peer.register("9320000001", "Me");
            bob = Peer.register("9320000002", "Bob");
            carol = Peer.register("9320000003", "Carol");
        }
        app = RuntimeEnvironment.getApplication();
        // The app is signed in before the Realm is seeded, and the SocketService is built only
        // after the seeding, so the service starts with exactly the two contacts.
        me.signInApp(app);
        Realm realm = RealmController.with(app).getRealm();
        realm.beginTransaction();
        realm.deleteAll();
        realm.copyToRealm(contact(1, bob));
        realm.copyToRealm(contact(2, carol));
        realm.commitTransaction();
        service = Robolectric.buildService(SocketService.class).create();
        // Peers connect only after the app's socket is up, so nothing they emit arrives before the
        // app listens.
        Peer.waitFor(() -> SocketService.mSocket.connected());
        // Bob records "newMessage" and "messageSeen" for the await calls; Carol only sends, so she
        // listens for nothing.
        bob.connect("newMessage", "messageSeen");
        carol.connect();
    }

    @After
    public void signOut() {
        // Runs after every test, including a failed one, so sockets and the service never leak
        // into the next test.
        bob.disconnect();
        carol.disconnect();
        service.destroy();
    }

    /**
     * A contact marked as a Vovo user ("Yes") with an empty picture URL; id is the Realm key, 1
     * for Bob and 2 for Carol.
     */
    static RealmContact contact(int id, Peer peer) {
        RealmContact c = new RealmContact();
        c.setId(id);
        c.setUserId(peer.userId);
        c.setContactName(peer.name);
        c.setContactNumber(peer.mobile);
        c.setIsVovoUser("Yes");
        c.setDisplayPictureUrl("");
        return c;
    }

    /**
     * A user sends a message to another as their phone would: again while the server has not acknowledged it (a peer
     * socket fresh from connecting has been seen to lose an emit). Returns its DeviceMessageId.
     */
    static String send(Peer from, Peer to, String mime, String message, String url) throws Exception {
        // The id is sender id, "_" and the counter: if said was 4 and Bob's id is 42, the id is
        // "42_5". The timestamp is the current time in milliseconds as a string.
        JSONObject m = new JSONObject().put("DeviceMessageId", from.userId + "_" + (++said)).put("Type", "Personal")
                .put("SenderId", from.userId).put("ReceiverId", to.userId).put("SenderContact", from.mobile)
                .put("Group_Broadcast_Id", "").put("SenderDeviceTimeStamp", "" + System.currentTimeMillis())
                .put("Message", message).put("MediaUrl", url).put("MediaType", mime);
        CountDownLatch acknowledged = new CountDownLatch(1);
        // The same message is emitted again every 3 seconds until the server's acknowledgement
        // callback counts the latch down; one ack ends the loop.
        do {
            from.socket.emit("sendMessage", new Object[]{m}, args -> acknowledged.countDown());
        } while (!acknowledged.await(3, TimeUnit.SECONDS));
        return m.getString("DeviceMessageId");
    }

    static String say(Peer from, String text) throws Exception {
        // Plain text, MIME "Text/text" with no media URL, always addressed to the app's user.
        return send(from, me, "Text/text", text, "");
    }

    /** The app's user's conversation with this user, oldest first. */
    static List<RealmMessage> messages(Peer with) {
        // The personal conversation is keyed by the peer's id and the app user's id stored under
        // "Userid".
        return new RealmMessageController().getAllMessageOfPersonalChat(with.userId,
                PreferenceHelper.getValueString(RuntimeEnvironment.getApplication(), "Userid"));
    }

    static void awaitMessages(final Peer with, final int count) {
        // Waits for an exact count, so an extra duplicate message would keep it waiting.
        Peer.waitFor(() -> messages(with).size() == count);
    }

    static String text(View parent, int id) {
        TextView view = (TextView) parent.findViewById(id);
        // A hidden view reads as "", so the rows compare only what the user sees; an unseen count
        // of zero shows as "".
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** The chat list rows as shown: name, last message, unseen count. */
    static List<List<String>> chatList() {
        // Pending main-thread work runs first so the list reflects the latest Realm changes.
        ShadowLooper.idleMainLooper();
        ListView list = ChatListFragment.lvChats;
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(asList(text(row, R.id.tvChatUsername), text(row, R.id.tvChatLastMessage), text(row, R.id.tvChatUnseenCount)));
        }
        return rows;
    }

    /** The conversation's row at a position, laid out as the screen would. */
    static View row(ChatActivity screen, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rvChatMessages);
        // Measuring and laying out at 480x4000 binds the visible rows; findViewByPosition returns
        // null for a position not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static ActivityController<ChatActivity> chat(Object chatType, String chatUserid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatUserid", chatUserid);
        // The same "ChatType" key carries an int or a String depending on chatType's class, since
        // screens open chats with either form.
        intent = chatType instanceof Integer ? intent.putExtra("ChatType", (Integer) chatType) : intent.putExtra("ChatType", (String) chatType);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    /** The chat list as shown while Bob types (again when a periodic refresh ended the typing state meanwhile). */
    private static List<List<String>> whileBobTypes() {
        List<List<String>> shown;
        do {
            // Emits typing with Bob's id, the app user's id and "Personal"; if a refresh cleared
            // the typing state before the rows were read, the loop emits again.
            bob.socket.emit("typing", bob.userId, me.userId, "Personal");
            Peer.waitFor(() -> ChatListFragment.mChatListAdapter.isTyping);
            shown = chatList();
        } while (!ChatListFragment.mChatListAdapter.isTyping);
        return shown;
    }

    private List<Notification> notifications() {
        // All notifications posted so far through the shadowed NotificationManager.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTextToAClosedChatIsNotifiedListedUnseenAndTypingAndIsReadOnceOpenedFromTheList() throws Exception {
        // The home screen must be up for ChatListFragment.lvChats to exist.
        Robolectric.buildActivity(HomeActivity.class).setup();
        String first = say(bob, "Hi there");
        awaitMessages(bob, 1);
        assertEquals(asList(asList("Bob", "Hi there", "1")), chatList());
        Notification notification = notifications().get(0);
        assertEquals(asList(bob.mobile, "Hi there"), asList(shadowOf(notification).getContentTitle().toString(),
                shadowOf(notification).getContentText().toString()));
        // While typing, the last message is replaced by "typing..." and the unseen count stays
        // "1".
        assertEquals(asList("Bob", "typing...", "1"), whileBobTypes().get(0));

        ChatListFragment.lvChats.performItemClick(ChatListFragment.lvChats.getChildAt(0), 0, 0);
        Intent opened = nextStarted();
        assertEquals(asList(ChatActivity.class.getName(), bob.userId, "Personal"), asList(opened.getComponent().getClassName(),
                opened.getStringExtra("chatUserid"), opened.getStringExtra("ChatType")));
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        // Opening the chat sends messageSeen with the first message's DeviceMessageId, marks it
        // "read" and clears the unseen count.
        assertEquals(first, bob.await("messageSeen", 1).get(0)[0]);
        assertEquals("read", messages(bob).get(0).getStatus());
        assertEquals(asList(asList("Bob", "Hi there", "")), chatList());

        String second = say(bob, "Still there?");
        // With the chat open, a new message is marked seen at once and shown in row 1, and no
        // second notification is posted.
        assertEquals(second, bob.await("messageSeen", 2).get(1)[0]);
        assertEquals("Still there?", text(row(screen, 1), R.id.message));
        assertEquals(1, notifications().size());
    }

    @Test
    public void aTextSentFromTheChatReachesThePeerAndShowsPendingSentDeliveredRead() throws Exception {
        // ContactFragment opens a chat with the int chat type.
        final ChatActivity screen = chat(Constants.CHAT_TYPE_PERSONAL, bob.userId).get();
        ((TextView) screen.findViewById(R.id.etChatMessage)).setText("Hello \uD83D\uDE04");
        // Sent text is stored at once and shows "P" before the server acknowledges it; the emoji
        // goes out as ":smile:".
        screen.findViewById(R.id.ivChatSend).performClick();
        assertEquals("P", text(row(screen, 0), R.id.txt_status));

        JSONObject got = ((JSONArray) bob.await("newMessage", 1).get(0)[0]).getJSONObject(0);
        RealmMessage sent = messages(bob).get(0);
        // SenderDeviceTimeStamp equals the stored message's date in milliseconds.
        assertEquals(asList(me.userId, bob.userId, me.mobile, "Hello :smile:", "Text/text", "" + sent.getDate().getTime()),
                asList(got.getString("SenderId"), got.getString("ReceiverId"), got.getString("SenderContact"),
                        got.getString("Message"), got.getString("MediaType"), got.getString("SenderDeviceTimeStamp")));
        // Status moves to "S" on the server's ack, "D" after Bob emits messageReceived, and "R"
        // after messageRead.
        Peer.waitFor(() -> text(row(screen, 0), R.id.txt_status).equals("S"));
        bob.socket.emit("messageReceived", got.getString("DeviceMessageId"));
        Peer.waitFor(() -> text(row(screen, 0), R.id.txt_status).equals("D"));
        bob.socket.emit("messageRead", got.getString("DeviceMessageId"));
        Peer.waitFor(() -> text(row(screen, 0), R.id.txt_status).equals("R"));
        assertEquals("read", messages(bob).get(0).getStatus());
        // The chat list record for Bob points at the sent message.
        assertEquals(sent.getMessageId(), new RealmChatListController().getRealmChatListRecord("Personal", bob.userId).getMessageId());
    }

    @Test
    public void unseenCountsArePerChatTheLastActiveChatComesFirstAndAPhotoOpensFullscreen() throws Exception {
        String photo = "http://photos.example/bob.jpg";
        // The photo URL is set both on the server and on the stored contact, so the chat list icon
        // has a picture to open.
        Peer.post("UpdateProfilePhoto.php", "userid", bob.userId, "image", photo, "GroupOrPersonal", "Personal");
        Realm realm = RealmController.with(app).getRealm();
        realm.beginTransaction();
        realm.where(RealmContact.class).equalTo("UserId", bob.userId).findFirst().setDisplayPictureUrl(photo);
        realm.commitTransaction();
        Robolectric.buildActivity(HomeActivity.class).setup();
        say(bob, "one");
        say(bob, "two");
        awaitMessages(bob, 2);
        say(carol, "three");
        awaitMessages(carol, 1);
        // The most recently active chat comes first, and each row counts its own unseen messages:
        // Carol 1, Bob 2.
        assertEquals(asList(asList("Carol", "three", "1"), asList("Bob", "two", "2")), chatList());
        // Row 1 is Bob's; tapping its icon opens FullscreenActivity with the photo and the title
        // "Profile Picture".
        ChatListFragment.lvChats.getChildAt(1).findViewById(R.id.ChatIcon).performClick();
        Intent full = nextStarted();
        assertEquals(asList(FullscreenActivity.class.getName(), photo, "Profile Picture"), asList(full.getComponent().getClassName(),
                full.getStringExtra("mediaImage"), full.getStringExtra("Title")));

        ChatActivity screen = chat("Personal", bob.userId).get();
        ((TextView) screen.findViewById(R.id.etChatMessage)).setText("back");
        screen.findViewById(R.id.ivChatSend).performClick();
        // Sending from Bob's chat moves it back to the top with no unseen count.
        assertEquals(asList(asList("Bob", "back", ""), asList("Carol", "three", "1")), chatList());
        // Still three notifications, one for each of the three incoming messages.
        assertEquals(3, notifications().size());
    }

    @Test
    public void onlyChatsThatAreNotOpenAreNotifiedAndTheNotificationOpensTheChat() throws Exception {
        // With Bob's chat open, only Carol's message is notified.
        ActivityController<ChatActivity> open = chat("Personal", bob.userId);
        say(carol, "psst");
        say(bob, "hey");
        awaitMessages(carol, 1);
        awaitMessages(bob, 1);
        assertEquals(1, notifications().size());
        assertEquals(carol.mobile, shadowOf(notifications().get(0)).getContentTitle().toString());

        // Pausing the chat resets the stored flags to "false", "" and "", so Bob's next message is
        // notified again.
        open.pause();
        assertEquals(asList("false", "", ""), asList(PreferenceHelper.getValueString(app, "ChatActivityIsActive"),
                PreferenceHelper.getValueString(app, "ChatActivityChatType"), PreferenceHelper.getValueString(app, "ChatActivityChatUserId")));
        say(bob, "again");
        awaitMessages(bob, 2);
        assertEquals(2, notifications().size());

        // The notification's intent opens HomeActivity, which then starts Bob's personal
        // ChatActivity.
        Intent tapped = shadowOf(notifications().get(1).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tapped.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, tapped).setup();
        Intent opened = nextStarted();
        assertEquals(asList(ChatActivity.class.getName(), bob.userId, "Personal"), asList(opened.getComponent().getClassName(),
                opened.getStringExtra("chatUserid"), opened.getStringExtra("ChatType")));
    }

    /** A message Bob sent to group 7, as the app stores one it received. */
    private static RealmMessage fromBobToGroup(int id, String mime, String data, String downloadingStatus) {
        // The id doubles as the message date in milliseconds, so rows sort in id order; the
        // message is stored as already received.
        RealmMessage m = new RealmMessage();
        m.setMessageId(id);
        m.setMessageViewType(Constants.MESSAGE_VIEW_TYPE_CHAT_MESSAGE);
        m.setMessageType("Group");
        m.setGroupIdOrBroadcastId("7");
        m.setUserSenderId(bob.userId);
        m.setSenderNumber(bob.mobile);
        m.setMediaMIMEType(mime);
        m.setData(data);
        m.setMediaURL("");
        m.setStatus("received");
        m.setDownloadingStatus(downloadingStatus);
        m.setDate(new Date(id));
        return m;
    }

    @Test
    public void aGroupChatShowsASenderWithoutAStoredNameByNumberAndADocumentWithoutADownloadState() {
        Realm realm = RealmController.with(app).getRealm();
        realm.beginTransaction();
        // A null contact name makes the group chat show the sender's number; the document row's
        // null downloading state must still show its name.
        realm.where(RealmContact.class).equalTo("UserId", bob.userId).findFirst().setContactName(null);
        RealmGroup group = new RealmGroup();
        group.setGroupId(7);
        group.setGroupName("Team");
        realm.copyToRealm(group);
        realm.copyToRealm(fromBobToGroup(1, "Text/text", "hi all", ""));
        realm.copyToRealm(fromBobToGroup(2, "Document/pdf", "plan.pdf", null));
        realm.commitTransaction();

        ChatActivity screen = chat("Group", "7").get();
        assertEquals(asList(bob.mobile, "hi all"), asList(text(row(screen, 0), R.id.username), text(row(screen, 0), R.id.message)));
        assertEquals(asList(bob.mobile, "plan.pdf"), asList(text(row(screen, 1), R.id.username), text(row(screen, 1), R.id.tvDocumentName)));
    }

    @Test
    public void theHeaderOpensTheInfoScreenOfTheChatsType() {
        Realm realm = RealmController.with(app).getRealm();
        realm.beginTransaction();
        RealmGroup group = new RealmGroup();
        group.setGroupId(7);
        group.setGroupName("Team");
        realm.copyToRealm(group);
        RealmBroadcast broadcast = new RealmBroadcast();
        broadcast.setBroadcastId(8);
        broadcast.setBroadcastName("News");
        realm.copyToRealm(broadcast);
        realm.commitTransaction();
        // Chats are opened with the home screen behind them (RealmBroadcastController reads the chat list's Realm).
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Drains the activities the home screen started, so each nextStarted below returns the
        // info screen the header opened.
        while (nextStarted() != null) {
        }

        // Each case: chat type, chat id, header name, expected info activity and the extra key
        // carrying the id.
        Object[][] cases = {{"Personal", bob.userId, "Bob", ChatUserInfoActivity.class, "ChatUserId"},
                {"Group", "7", "Team", ChatGroupInfoActivity.class, "GroupId"}, {"broadcast", "8", "News", ChatBroadcastActivity.class, "ChatUserId"}};
        for (Object[] c : cases) {
            ChatActivity screen = chat(c[0], (String) c[1]).get();
            // The toolbar header shows the name of the contact, group or broadcast.
            assertEquals(c[2], text(screen.findViewById(R.id.toolbarChat), R.id.tvChatUserName));
            screen.findViewById(R.id.llChatHeader).performClick();
            Intent info = nextStarted();
            assertEquals(asList(((Class<?>) c[3]).getName(), c[1]), asList(info.getComponent().getClassName(), info.getStringExtra((String) c[4])));
        }
    }
}
