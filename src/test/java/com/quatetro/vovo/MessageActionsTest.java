/*
 * Tests the chat screen's long-press menu, its multi-selection bar and message forwarding against
 * a server started once for the class, with three registered users. Before each test the app is
 * signed in as "me", the Realm database is wiped and reseeded with Bob and Carol as contacts,
 * SocketService is created and awaited, and Bob (recording "newMessage") and Carol connect as
 * peers. The helpers drive the screen: chatWithBob sends texts, longPress picks a menu item,
 * selected and bar read the selection state, and forward walks through the target list. Bob's
 * recorded events show what the server actually delivered.
 */
package com.quatetro.vovo;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quatetro.vovo.Activity.ChatActivity;
import com.quatetro.vovo.Activity.ForwardMessageContactListActivity;
import com.quatetro.vovo.Adapters.MessageAdapter;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmController.RealmGroupController;
import com.quatetro.vovo.RealmController.RealmMessageController;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The long-press menu (copy, forward, delete), multi-select and forwarding through the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActionsTest {

    /**
     * Static so each user is registered only once per class run; every test signs in and connects
     * with the same ids.
     */
    private static Peer me, bob, carol;
    private Application app;
    private ServiceController<SocketService> service;

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void signIn() {
        // Only the first test registers; later tests reuse these peers, whose registration the
        // server already holds.
        if (me == null) {
            me = Peer.register("9340000001", "Me");
            bob = Peer.register("9340000002", "Bob");
            carol = Peer.register("9340000003", "Carol");
        }
        app = RuntimeEnvironment.getApplication();
        me.signInApp(app);
        PreferenceHelper.setValueString(app, "ImageAutoDownloadStatus", "Wifi");
        Realm realm = RealmController.with(app).getRealm();
        // Wiping the whole database keeps every test's row positions, message lists and group
        // count starting from nothing, e.g. getAllGroups().size() == 1 below counts only the group
        // made in that test.
        realm.beginTransaction();
        realm.deleteAll();
        realm.copyToRealm(ChatTest.contact(1, bob));
        realm.copyToRealm(ChatTest.contact(2, carol));
        realm.commitTransaction();
        // The service is created after the contacts are seeded, and the wait on its static socket
        // makes sure sends from the screen reach the server.
        service = Robolectric.buildService(SocketService.class).create();
        Peer.waitFor(() -> SocketService.mSocket.connected());
        // Only Bob records "newMessage", so bobsCopy can read what the server delivered to him.
        bob.connect("newMessage");
        carol.connect();
    }

    @After
    public void signOut() {
        bob.disconnect();
        carol.disconnect();
        // A fresh service is built in each signIn, so the previous one must be torn down here.
        service.destroy();
    }

    /**
     * Each text is typed into the input and sent, so the rows end up in send order, with the first
     * text at position 0.
     */
    private static ChatActivity chatWithBob(String... texts) {
        ChatActivity screen = ChatTest.chat("Personal", bob.userId).get();
        for (String text : texts) {
            ((TextView) screen.findViewById(R.id.etChatMessage)).setText(text);
            screen.findViewById(R.id.ivChatSend).performClick();
        }
        return screen;
    }

    /** Long-presses a row and picks an item of the menu it shows; returns the menu's items. */
    private static List<String> longPress(ChatActivity screen, int position, String item) {
        // The long press opens an AlertDialog; its list adapter holds the menu labels in display
        // order.
        ChatTest.row(screen, position).performLongClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ListAdapter adapter = menu.getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add((String) adapter.getItem(i));
        }
        // If the label is not in the menu, indexOf gives -1 and no listed item is chosen.
        menu.performItemClick(null, items.indexOf(item), items.indexOf(item));
        return items;
    }

    private static List<Boolean> selected(ChatActivity screen) {
        // The adapter keeps one Boolean per row, true where that row is in the current selection.
        return ((MessageAdapter) ((RecyclerView) screen.findViewById(R.id.rvChatMessages)).getAdapter()).getSelectedItems();
    }

    /** The selection bar as shown: its count, or "" when it is hidden. */
    private static String bar(ChatActivity screen) {
        // Reading the count only while the bar is visible lets one string cover both the hidden
        // and the shown state.
        return screen.findViewById(R.id.llSelectionBar).getVisibility() == View.VISIBLE
                ? ChatTest.text(screen.findViewById(R.id.llSelectionBar), R.id.tvSelectedCount) : "";
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private Intent nextStarted() {
        // Each call takes the next queued started intent off the application's queue, so a second
        // call returns a different intent.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void copyPutsTheLongPressedTextOnTheClipboardAndTheBarCopiesTheSelectedTexts() {
        // Three rows: "Meet at 6" at 0, "at the station" at 1, "bring tickets" at 2.
        ChatActivity screen = chatWithBob("Meet at 6", "at the station", "bring tickets");
        assertEquals(asList("Copy", "Forward", "Delete"), longPress(screen, 1, "Copy"));
        assertEquals("at the station", clipboard());

        // Delete starts selection with row 2 and the tap adds row 0; the bar's copy joins the
        // selected texts in row order with newlines and then ends the selection, hiding the bar.
        longPress(screen, 2, "Delete");
        ChatTest.row(screen, 0).performClick();
        screen.findViewById(R.id.btnCopySelected).performClick();
        assertEquals("Meet at 6\nbring tickets", clipboard());
        assertEquals("", bar(screen));
    }

    @Test
    public void deletingTwoSelectedMessagesRemovesExactlyThoseAndTheChatListShowsTheNewLastMessage() {
        // The home screen is set up first so that its chat list exists and can be read after the
        // deletion.
        Robolectric.buildActivity(HomeActivity.class).setup();
        ChatActivity screen = chatWithBob("one", "two", "three");
        assertEquals(asList(asList("Bob", "three", "")), ChatTest.chatList());

        // Rows 2 and 1 selected give "2 selected"; deleting them leaves only "one" in Realm and on
        // screen, and the chat list's last message follows.
        longPress(screen, 2, "Delete");
        ChatTest.row(screen, 1).performClick();
        assertEquals("2 selected", bar(screen));
        screen.findViewById(R.id.btnDeleteSelected).performClick();
        List<String> left = new ArrayList<>();
        for (RealmMessage message : ChatTest.messages(bob)) {
            left.add(message.getData());
        }
        assertEquals(asList("one"), left);
        assertEquals("one", ChatTest.text(ChatTest.row(screen, 0), R.id.message));
        assertEquals(asList(asList("Bob", "one", "")), ChatTest.chatList());
    }

    @Test
    public void selectionTogglesByTapEndsWhenEmptyOrOnBackAndDeleteStartsItWithOnlyThePressedRow() {
        ChatActivity screen = chatWithBob("a", "b", "c");
        // Outside selection mode a tap selects nothing and the bar stays hidden.
        ChatTest.row(screen, 0).performClick();
        assertEquals(asList(asList(false, false, false), ""), asList(selected(screen), bar(screen)));

        longPress(screen, 0, "Delete");
        ChatTest.row(screen, 1).performClick();
        assertEquals(asList(asList(true, true, false), "2 selected"), asList(selected(screen), bar(screen)));
        // Delete on another row while selecting restarts the selection with only that row: [true,
        // true, false] becomes [false, false, true].
        longPress(screen, 2, "Delete");
        assertEquals(asList(asList(false, false, true), "1 selected"), asList(selected(screen), bar(screen)));
        // Deselecting the last selected row ends selection mode, so the later tap on row 0 selects
        // nothing again.
        ChatTest.row(screen, 2).performClick();
        assertEquals(asList(asList(false, false, false), ""), asList(selected(screen), bar(screen)));
        ChatTest.row(screen, 0).performClick();
        assertEquals(asList(false, false, false), selected(screen));

        longPress(screen, 1, "Delete");
        // Back while selecting clears the selection instead of closing the chat.
        screen.onBackPressed();
        assertEquals(asList(asList(false, false, false), ""), asList(selected(screen), bar(screen)));
        assertEquals(false, screen.isFinishing());
    }

    private static JSONObject bobsCopy(int n) throws Exception {
        // Waits until Bob has at least n "newMessage" events; the nth event's first argument is a
        // JSON array whose first object is the message.
        return ((JSONArray) bob.await("newMessage", n).get(n - 1)[0]).getJSONObject(0);
    }

    /** Forwards the message at a position of the screen to the target of that name; returns the chat that opens. */
    private Intent forward(ChatActivity screen, int position, String target) {
        longPress(screen, position, "Forward");
        // The target screen is built from the intent that the chat started for Forward.
        ForwardMessageContactListActivity targets = Robolectric.buildActivity(ForwardMessageContactListActivity.class, nextStarted()).setup().get();
        ListView list = (ListView) targets.findViewById(R.id.lvForwardTargets);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(list.getAdapter().getItem(i));
        }
        // Targets list contacts then groups, in this order.
        assertEquals(asList("Bob", "Carol", "Team"), names);
        shadowOf(list).performItemClick(names.indexOf(target));
        // Choosing a target closes the list and starts the target's chat; that intent is returned.
        assertEquals(true, targets.isFinishing());
        return nextStarted();
    }

    @Test
    public void aForwardedTextReachesAContactAndAForwardedImageReachesAGroupThroughTheServer() throws Exception {
        // Known bytes, so the forwarded image can be compared after it passes through the server.
        byte[] photo = "party photo".getBytes("UTF-8");
        ChatTest.send(carol, me, "Text/text", "Party at 8", "");
        ChatTest.send(carol, me, "Image/jpg", "", Peer.upload("party.jpg", photo));
        // Carol creates the group over REST, then adds Bob and me through her socket.
        String team = Peer.post("CreateGroup.php", "UserId", carol.userId, "GroupName", "Team", "Photo", "")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("GroupId").getAsString();
        carol.socket.emit("addUser", team, carol.userId, bob.userId);
        carol.socket.emit("addUser", team, carol.userId, me.userId);
        Peer.waitFor(() -> new RealmGroupController().getAllGroups().size() == 1);
        final ChatActivity screen = ChatTest.chat("Personal", carol.userId).get();
        // Forwarding starts only once both of Carol's rows are shown and her photo has been saved
        // locally.
        Peer.waitFor(() -> ChatTest.messages(carol).size() == 2 && ChatTest.row(screen, 1) != null
                && ChatTest.messages(carol).get(1).getDownloadingStatus().equals("downloadedFileSaved"));

        // Row 0 is Carol's text; Bob receives it as a personal message sent by me.
        Intent bobsChat = forward(screen, 0, "Bob");
        assertEquals(asList(bob.userId, "Personal"), asList(bobsChat.getStringExtra("chatUserid"), bobsChat.getStringExtra("ChatType")));
        assertEquals(asList(me.userId, "Personal", "Party at 8"), asList(bobsCopy(1).getString("SenderId"),
                bobsCopy(1).getString("Type"), bobsCopy(1).getString("Message")));

        Intent teamChat = forward(screen, 1, "Team");
        assertEquals(asList(team, "Group"), asList(teamChat.getStringExtra("chatUserid"), teamChat.getStringExtra("ChatType")));
        ChatActivity group = Robolectric.buildActivity(ChatActivity.class, teamChat).setup().get();
        ChatTest.row(group, 0);
        // Bob, as a group member, receives my forwarded image as his second "newMessage",
        // addressed to the group.
        JSONObject copy = bobsCopy(2);
        assertEquals(asList(me.userId, "Group", team, "Image/jpg"), asList(copy.getString("SenderId"), copy.getString("Type"),
                copy.getString("Group_Broadcast_Id"), copy.getString("MediaType")));
        // The media URL serves back exactly the bytes Carol uploaded.
        assertArrayEquals(photo, MediaTest.fetch(copy.getString("MediaUrl")));
        assertEquals(1, new RealmMessageController().getAllMessageOfGroupChat(team, me.userId).size());
    }
}
