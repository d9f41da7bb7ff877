/*
 * Robolectric tests that drive the broadcast screens against a local server started once for the
 * class. Five peers are registered once and reused; before each test the app is signed in as Bea
 * with the other four as contacts, and Bob, Cat and Dan connect as socket peers listening for
 * "newMessage". Each test builds a broadcast through CreateBroadCastActivity, through the
 * createInApp helper or step by step. It then checks the stored Realm rows, the chat list, the
 * info screen's member grid or what each peer receives. The helpers read the shared
 * RealmController instance and the static ChatListFragment.lvChats, so they only work after an
 * activity has set those up.
 */
package com.quatetro.vovo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatetro.vovo.Activity.ChatActivity;
import com.quatetro.vovo.Activity.ChatBroadcastActivity;
import com.quatetro.vovo.Activity.CreateBroadCastActivity;
import com.quatetro.vovo.RealmClasses.RealmBroadcast;
import com.quatetro.vovo.RealmClasses.RealmBroadcastMember;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmController.RealmBroadcastMemberController;
import com.quatetro.vovo.RealmController.RealmChatListController;
import com.quatetro.vovo.RealmController.RealmMessageController;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Broadcasts made and grown by the app's user ("Bea"), whose messages the server hands to each member as a
 * personal message.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastsTest {

    /**
     * Static, so registration runs only in the first signIn and every later test reuses the same
     * five users; me is the app's own user, Bea.
     */
    static Peer me, bob, cat, dan, eve;
    ChatApplication app;
    ServiceController<SocketService> service;

    @BeforeClass
    public static void server() {
        // The same call is made again inside a test to query the running server's pushes.
        LocalServer.start();
    }

    @Before
    public void signIn() {
        // Null only before the first test of the class, because the peers are static fields.
        if (me == null) {
            me = Peer.register("9730000001", "Bea");
            bob = Peer.register("9730000002", "Bob");
            cat = Peer.register("9730000003", "Cat");
            dan = Peer.register("9730000004", "Dan");
            eve = Peer.register("9730000005", "Eve");
        }
        app = (ChatApplication) RuntimeEnvironment.getApplication();
        // GroupsTest.signIn returns the running SocketService controller, which signOut destroys
        // after each test.
        service = GroupsTest.signIn(app, me, bob, cat, dan, eve);
        // Eve is never connected, so only Bob, Cat and Dan can receive "newMessage" pushes.
        for (Peer peer : new Peer[]{bob, cat, dan}) {
            peer.connect("newMessage");
        }
    }

    @After
    public void signOut() {
        // Peers disconnect before the service is destroyed, so the next test's connect starts from
        // a closed socket.
        for (Peer peer : new Peer[]{bob, cat, dan}) {
            peer.disconnect();
        }
        service.destroy();
    }

    /** Creates a broadcast in CreateBroadCastActivity with the named contacts; returns its id once the screen closed. */
    static String createInApp(CreateBroadCastActivity create, String name, String... members) throws Exception {
        ((GridView) create.findViewById(R.id.GridViewBroadcastMembers)).performItemClick(null, 0, 0);
        // Cell 0 of the member grid is the "Add Member" cell (see the cells asserted below);
        // clicking it opens the contact picker, in which pick selects the named contacts.
        GroupsTest.pick(create, members);
        ((TextView) create.findViewById(R.id.etBroadcastCreateGroupName)).setText(name);
        create.findViewById(R.id.btnBroadcastCreate).performClick();
        // The id is only read after the screen finished, which happens once the create button's
        // work is done.
        Peer.waitFor(create::isFinishing);
        // The broadcast is looked up by name, so names must differ within a test; "" + turns the
        // numeric id into the String the other helpers take.
        return "" + RealmController.getInstance().getRealm().where(RealmBroadcast.class).equalTo("BroadcastName", name).findFirst().getBroadcastId();
    }

    /**
     * Registration ids of the broadcast's members, in the order the controller returns them; the
     * tests compare them with the order of adding.
     */
    static List<String> members(String id) {
        List<String> members = new ArrayList<>();
        for (RealmBroadcastMember member : new RealmBroadcastMemberController().getAllBroadCastMember(id)) {
            members.add(member.getUserRegistrationId());
        }
        return members;
    }

    /** The chat list rows as shown: name and last message. */
    static List<List<String>> chatList() {
        // Pending main-thread work runs first, so the list's adapter has drawn the rows; only
        // child views that exist are read.
        ShadowLooper.idleMainLooper();
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < ChatListFragment.lvChats.getChildCount(); i++) {
            View row = ChatListFragment.lvChats.getChildAt(i);
            rows.add(asList(((TextView) row.findViewById(R.id.tvChatUsername)).getText().toString(),
                    ((TextView) row.findViewById(R.id.tvChatLastMessage)).getText().toString()));
        }
        return rows;
    }

    /**
     * Full path from the group tab's tool_profile button: camera photo, two members, then the
     * stored rows, the chat list and opening the chat.
     */
    @Test
    public void aBroadcastWithAPhotoAndTwoMembersIsStoredAndListed() throws Exception {
        View tab = GroupsTest.groupTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
        tab.findViewById(R.id.tool_profile).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateBroadCastActivity.class.getName(), opened.getComponent().getClassName());
        CreateBroadCastActivity create = Robolectric.buildActivity(CreateBroadCastActivity.class, opened).setup().get();
        final View photo = create.findViewById(R.id.ivBroadcastCreateProfilePhoto);
        // Item 0 of the photo dialog starts an activity for result; a 160x120 bitmap returned
        // under "data" stands for the camera shot.
        photo.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        // The photo view's tag is set asynchronously after the result arrives, and that tag is
        // what must be stored as the broadcast's photo.
        Peer.waitFor(() -> photo.getTag() != null);
        String id = createInApp(create, "Family", "Bob", "Cat");

        // Stored name, owner (the app's user) and photo must match what was entered.
        RealmBroadcast broadcast = RealmController.getInstance().getRealm().where(RealmBroadcast.class).findFirst();
        assertEquals(asList("Family", me.userId, photo.getTag()), asList(broadcast.getBroadcastName(), broadcast.getUserRegistrationId(), broadcast.getPhoto()));
        assertEquals(asList(bob.userId, cat.userId), members(id));
        // The first broadcast message is the creation log: text "You created Broadcast", type
        // "broadcast", view type 2; the chat list record points at that message.
        RealmMessage log = new RealmMessageController().getAllMessageOfBroadCast(id).get(0);
        assertEquals(asList("You created Broadcast", "broadcast", 2), asList(log.getData(), log.getMessageType(), log.getMessageViewType()));
        assertEquals(log.getMessageId(), new RealmChatListController().getRealmChatListRecord("broadcast", id).getMessageId());
        assertEquals(asList(asList("Family", "You created Broadcast")), chatList());
        // Tapping the row opens ChatActivity with ChatType "broadcast" and chatUserid set to the
        // broadcast id.
        ChatListFragment.lvChats.performItemClick(ChatListFragment.lvChats.getChildAt(0), 0, 0);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(asList("broadcast", id), asList(chat.getStringExtra("ChatType"), chat.getStringExtra("chatUserid")));
    }

    @Test
    public void theInfoScreenShowsTheMembersAndAddsOneAtATimeFromTheOtherContacts() throws Exception {
        String id = createInApp(Robolectric.buildActivity(CreateBroadCastActivity.class).setup().get(), "Friends", "Bob", "Cat");
        // The info screen takes the broadcast id under "ChatUserId".
        ChatBroadcastActivity info = Robolectric.buildActivity(ChatBroadcastActivity.class, new Intent().putExtra("ChatUserId", id)).setup().get();
        final GridView grid = (GridView) info.findViewById(R.id.GridViewBroadcastMembers);
        assertEquals(asList("Add Member", "Bob", "Cat"), GroupsTest.cells(grid));

        // The picker offers only contacts not yet members: with Bob and Cat in, Dan's turn lists
        // Dan and Eve (2), Eve's turn lists just Eve (1).
        for (String name : new String[]{"Dan", "Eve"}) {
            grid.performItemClick(null, 0, 0);
            Activity picker = GroupsTest.pick(info, name);
            assertEquals(name.equals("Dan") ? 2 : 1, ((ListView) picker.findViewById(R.id.lvSelectGroupContacts)).getCount());
            // A new member shows in the grid only after the add completes asynchronously.
            Peer.waitFor(() -> GroupsTest.cells(grid).contains(name));
        }
        assertEquals(asList("Add Member", "Bob", "Cat", "Dan", "Eve"), GroupsTest.cells(grid));
        assertEquals(asList(bob.userId, cat.userId, dan.userId, eve.userId), members(id));
        // Each add ends with a "Member added" toast.
        assertEquals("Member added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyContactHandedBackToTheInfoScreenIsAdded() throws Exception {
        String id = createInApp(Robolectric.buildActivity(CreateBroadCastActivity.class).setup().get(), "Pals", "Bob");
        ChatBroadcastActivity info = Robolectric.buildActivity(ChatBroadcastActivity.class, new Intent().putExtra("ChatUserId", id)).setup().get();
        final GridView grid = (GridView) info.findViewById(R.id.GridViewBroadcastMembers);
        grid.performItemClick(null, 0, 0);
        // Skips the picker and hands back two ids directly as an Integer list under
        // "mSelectedContactIds"; Bob plus Cat and Dan gives 3 members.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("mSelectedContactIds", new ArrayList<>(asList(Integer.valueOf(cat.userId), Integer.valueOf(dan.userId)))));
        Peer.waitFor(() -> GroupsTest.cells(grid).containsAll(asList("Cat", "Dan")));
        assertEquals(3, members(id).size());
    }

    @Test
    public void aBroadcastMessageReachesEachMemberAsAPersonalMessage() throws Exception {
        // A three-member broadcast, opened in ChatActivity with the string chat type "broadcast".
        String id = createInApp(Robolectric.buildActivity(CreateBroadCastActivity.class).setup().get(), "News", "Bob", "Cat", "Dan");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("ChatType", "broadcast").putExtra("chatUserid", id)).setup().get();
        ((TextView) chat.findViewById(R.id.etChatMessage)).setText("Party at 8");
        chat.findViewById(R.id.ivChatSend).performClick();
        for (Peer member : new Peer[]{bob, cat, dan}) {
            // The first "newMessage" event's first argument is a JSON array whose first object is
            // the message; each member gets it as a "Personal" message from Bea to that member,
            // with an empty Group_Broadcast_Id.
            JSONObject got = ((JSONArray) member.await("newMessage", 1).get(0)[0]).getJSONObject(0);
            assertEquals(asList("Personal", me.userId, member.userId, "", "Party at 8"), asList(got.getString("Type"),
                    got.getString("SenderId"), got.getString("ReceiverId"), got.getString("Group_Broadcast_Id"), got.getString("Message")));
        }
        // Eve is not a member, so the server has pushed nothing to her.
        assertTrue(LocalServer.start().pushesTo(eve.userId).isEmpty());
        // The sent text is also kept as the broadcast's latest stored message.
        List<RealmMessage> sent = new RealmMessageController().getAllMessageOfBroadCast(id);
        assertEquals("Party at 8", sent.get(sent.size() - 1).getData());
    }

    @Test
    public void aBroadcastNeedsANameAndAMemberPickedAmongTheVovoContacts() throws Exception {
        CreateBroadCastActivity create = Robolectric.buildActivity(CreateBroadCastActivity.class).setup().get();
        // Checks run name first: with no name the member check is never reached.
        create.findViewById(R.id.btnBroadcastCreate).performClick();
        assertEquals("Please Provide a Broadcast Name!", ShadowToast.getTextOfLatestToast());
        ((TextView) create.findViewById(R.id.etBroadcastCreateGroupName)).setText("Alone");
        create.findViewById(R.id.btnBroadcastCreate).performClick();
        assertEquals("Add atleast one member!", ShadowToast.getTextOfLatestToast());
        // Failed validation leaves the screen open.
        assertFalse(create.isFinishing());
        ((GridView) create.findViewById(R.id.GridViewBroadcastMembers)).performItemClick(null, 0, 0);
        // Searching the picker for "9" matches all four other registered contacts.
        assertEquals(4, GroupsTest.search(GroupsTest.picker(create), "9"));
        // Neither failed attempt stored a broadcast.
        assertTrue(RealmController.getInstance().getRealm().where(RealmBroadcast.class).findAll().isEmpty());
    }
}
