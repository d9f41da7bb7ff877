/*
 * Exercises group creation, listing, messaging and membership changes through the app's own
 * screens against a LocalServer that is started once for the class, while three other registered
 * peers listen on sockets for the group events. The peers are registered once into static fields
 * and reused. Before each test the Realm store is wiped and refilled with contacts, SocketService
 * is started and the peers reconnect; after each test they disconnect and the service is
 * destroyed. The static helpers drive the contact picker (picker, tap, search, pick, handBack),
 * create groups either in the app or as another user would, and read back what the member grid and
 * group tab show, which the tests compare with Realm records and the events the peers received.
 */
package com.quatetro.vovo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatetro.vovo.Activity.ChatActivity;
import com.quatetro.vovo.Activity.ChatGroupInfoActivity;
import com.quatetro.vovo.Model.GroupCreateRequest;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmClasses.RealmGroupMember;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmController.RealmChatListController;
import com.quatetro.vovo.RealmController.RealmGroupController;
import com.quatetro.vovo.RealmController.RealmGroupMemberController;
import com.quatetro.vovo.RealmController.RealmMessageController;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.fragments.GroupListFragment;
import com.quatetro.vovo.realm.RealmController;
import com.quatetro.vovo.retrofit.RestClient;
import com.vdurmont.emoji.EmojiParser;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Groups made, listed, chatted in and changed by the app's user ("Gina") and by other users, each change going
 * through the server stand-in to every member.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /**
     * Static so that registration happens only once per class run; the null check in signIn
     * depends on these staying set between tests.
     */
    static Peer me, bob, cat, dan;
    /**
     * The event names passed to connect for each other peer in signIn; the tests await events from
     * this set.
     */
    static final String[] EVENTS = {"groupCreated", "memberAdded", "memberRemoved", "groupNameChanged", "groupIconChanged", "newMessage"};
    ChatApplication app;
    /**
     * Built fresh in signIn and destroyed in signOut, so each test runs against its own
     * SocketService instance.
     */
    ServiceController<SocketService> service;

    @BeforeClass
    public static void server() {
        // Runs before any peer registers, because registration needs the server.
        LocalServer.start();
    }

    @Before
    public void signIn() {
        // Only the first test registers, so later tests reuse the same user ids; the per-test wipe
        // in the static signIn keeps their stores from sharing records.
        if (me == null) {
            me = Peer.register("9720000001", "Gina");
            bob = Peer.register("9720000002", "Bob");
            cat = Peer.register("9720000003", "Cat");
            dan = Peer.register("9720000004", "Dan");
        }
        app = (ChatApplication) RuntimeEnvironment.getApplication();
        // Varargs split: me becomes the signed-in user and bob, cat and dan become its stored
        // contacts.
        service = signIn(app, me, bob, cat, dan);
        // Connected after signIn has waited for the app's socket, so the peers listen before any
        // test step emits.
        for (Peer peer : new Peer[]{bob, cat, dan}) {
            peer.connect(EVENTS);
        }
    }

    @After
    public void signOut() {
        for (Peer peer : new Peer[]{bob, cat, dan}) {
            peer.disconnect();
        }
        // The peers disconnect before the service goes down.
        service.destroy();
    }

    /** The app signed in as the user, its store holding the phone book (the VOVO contacts and Nia, who is not one), SocketService started. */
    static ServiceController<SocketService> signIn(ChatApplication app, Peer user, Peer... contacts) {
        // Signs the app in before its store is touched.
        user.signInApp(app);
        // Granted before any screen is built, so no permission prompt comes up during a test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Realm realm = RealmController.with(app).getRealm();
        // Realm throws if beginTransaction is called while a transaction is already open, so a
        // transaction left open by an earlier test is discarded first.
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        // Clears groups, members, messages and chat-list rows from earlier tests, so each test
        // sees only what it creates.
        realm.deleteAll();
        for (Peer contact : contacts) {
            RealmContact c = new RealmContact();
            // The contact id is the parsed user id, and the picker hands ids back as these
            // integers (compared with Integer.valueOf(cat.userId) later); a non-numeric user id
            // would throw here.
            c.setId(Integer.parseInt(contact.userId));
            c.setUserId(contact.userId);
            c.setContactName(contact.name);
            c.setContactNumber(contact.mobile);
            c.setIsVovoUser("Yes");
            c.setDisplayPictureUrl("");
            realm.copyToRealm(c);
        }
        // A contact that is not a VOVO user and has an empty user id. The picker tests count one
        // offered contact where bob, cat and dan's numbers are involved, so this one is never
        // offered.
        RealmContact nia = new RealmContact();
        nia.setContactName("Nia");
        nia.setContactNumber("9700000099");
        nia.setIsVovoUser("No");
        nia.setUserId("");
        realm.copyToRealm(nia);
        realm.commitTransaction();
        // Only create() is run, not startCommand.
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create();
        // Blocks until the service's static socket is connected, so no test step emits before the
        // app is online.
        Peer.waitFor(() -> SocketService.mSocket.connected());
        return service;
    }

    /** Ticks the named contacts in the picker the activity started, confirms, and hands its result back when it closed. */
    static Activity pick(Activity from, String... names) throws Exception {
        // Takes the next intent the activity started for a result; a second call would return the
        // one after it.
        Activity picker = picker(from);
        for (String name : names) {
            tap(picker, name);
        }
        // The confirm button is clicked only while the picker shows it; otherwise whatever the
        // taps did stays as it is.
        if (picker.findViewById(R.id.btnAddGroupMembers).getVisibility() == View.VISIBLE) {
            picker.findViewById(R.id.btnAddGroupMembers).performClick();
        }
        // The picker is returned so callers can check its toast or whether it closed, for example
        // when the group is full.
        handBack(from, picker);
        return picker;
    }

    /** The picker the activity started for a result. */
    @SuppressWarnings("unchecked")
    static Activity picker(Activity from) throws Exception {
        // Pops the request from the shadow's queue of activities started for a result.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        // Builds the class named in the request's component with that same intent, so the caller's
        // extras reach it; setup runs it through create, start and resume.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(request.getComponent().getClassName()), request).setup().get();
    }

    static void handBack(Activity from, Activity picker) {
        // A picker that is still open, such as one refused at the member limit, delivers nothing,
        // so the caller's result handling does not run.
        if (picker.isFinishing()) {
            shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
    }

    /** Types in the picker's search field, and returns how many contacts it then offers. */
    static int search(Activity picker, String text) {
        // The toolbar icon opens the search field; the count is read after the text is set, so it
        // reflects the filtered adapter.
        picker.findViewById(R.id.tootlbarIconGroup).performClick();
        ((EditText) picker.findViewById(R.id.etTootbarGroupMembersSearchText)).setText(text);
        return ((ListView) picker.findViewById(R.id.lvSelectGroupContacts)).getCount();
    }

    static void tap(Activity picker, String name) {
        ListView list = (ListView) picker.findViewById(R.id.lvSelectGroupContacts);
        // Each row whose contact name matches is built fresh with a null convertView and clicked.
        // A second tap on the same name unticks it, which the picker test relies on when it taps
        // the first contact again.
        for (int i = 0; i < list.getCount(); i++) {
            if (((RealmContact) list.getAdapter().getItem(i)).getContactName().equals(name)) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
    }

    /** Chooses "Choose from Library" in the photo dialog and picks an 800x600 picture in the gallery. */
    static void pickPhoto(Activity from) {
        // The gallery choice is item 1 of the photo dialog; the rename test uses item 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(from).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 800x600 bitmap encoded as PNG at quality 100 gives real image bytes.
        Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registers those bytes for the content URI, so the activity's reads through its content
        // resolver return this PNG.
        shadowOf(from.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Answers the gallery request the way a gallery app does, with RESULT_OK and the picture's
        // URI as data.
        shadowOf(from).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** Creates a group in GroupCreateActivity with the named contacts; returns its id once the screen closed. */
    static String createInApp(String name, String... members) throws Exception {
        // A fresh GroupCreateActivity for callers that need no photo.
        return createInApp(Robolectric.buildActivity(GroupCreateActivity.class).setup().get(), name, members);
    }

    static String createInApp(GroupCreateActivity create, String name, String... members) throws Exception {
        ((GridView) create.findViewById(R.id.GridViewGroupMembers)).performItemClick(null, 0, 0);
        pick(create, members);
        ((TextView) create.findViewById(R.id.etGroupCreateGroupName)).setText(name);
        create.findViewById(R.id.btnGroupCreate).performClick();
        // The screen closes only after creation has completed, so the lookup below waits for it.
        Peer.waitFor(create::isFinishing);
        // Names are stored in alias form, so the lookup converts the typed name the same way:
        // "Hikers 😄" becomes "Hikers :smile:", as the first test checks. The empty-string
        // concatenation turns the id into a String.
        return "" + RealmController.getInstance().getRealm().where(RealmGroup.class).equalTo("GroupName", EmojiParser.parseToAliases(name)).findFirst()
                .getGroupId();
    }

    /** Another user creates a group as their phone does (CreateGroup.php, then the createGroup emit); returns its id. */
    static String createGroup(Peer admin, String name, Peer... members) throws Exception {
        // Each member becomes one Member holding a single UserId request pair.
        List<GroupCreateRequest.Member> list = new ArrayList<>();
        for (Peer member : members) {
            list.add(new GroupCreateRequest.Member());
            list.get(list.size() - 1).setRequest(asList(new GroupCreateRequest.Request("UserId", member.userId)));
        }
        // Sends the admin, name and empty photo as GroupInfo pairs serialized with Gson, runs the
        // call synchronously and takes the id from the first data entry of the reply.
        String id = RestClient.getClient().CreateGroup(new GroupCreateRequest(list, asList(new GroupCreateRequest.GroupInfo("UserId", admin.userId),
                new GroupCreateRequest.GroupInfo("GroupName", name), new GroupCreateRequest.GroupInfo("Photo", ""))).toStringUsingGson())
                .execute().body().getData().get(0).getGroupId();
        // Emitted after the REST call has returned, so the id it carries already exists on the
        // server.
        admin.socket.emit("createGroup", admin.userId, id);
        return id;
    }

    static RealmGroup group(String id) {
        // Parses the id to an int; tests also use this lookup to wait for a group to appear or to
        // disappear.
        return new RealmGroupController().getGroupById(Integer.parseInt(id));
    }

    static List<RealmGroupMember> members(String id) {
        return new RealmGroupMemberController().getGroupMembersByGroupId(id);
    }

    static ChatGroupInfoActivity info(String id) {
        // The group id goes in as a String extra.
        return Robolectric.buildActivity(ChatGroupInfoActivity.class, new Intent().putExtra("GroupId", id)).setup().get();
    }

    /** The member grid's cells as shown: name, with "*" when the admin label shows. */
    static List<String> cells(GridView grid) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built fresh from the adapter, so what is read is what the adapter binds
            // for that position.
            View cell = grid.getAdapter().getView(i, null, grid);
            // Cell 0 reads "Add Member"; a member whose admin label is visible gets "*", as in
            // "You*" for the creator.
            cells.add(((TextView) cell.findViewById(R.id.tvGroupMemberAddContactName)).getText()
                    + (cell.findViewById(R.id.tvisGroupAdmin).getVisibility() == View.VISIBLE ? "*" : ""));
        }
        return cells;
    }

    /** The group tab's rows as shown: name, members line, member avatars ("+N" for the last when cut short). */
    static List<List<String>> rows(View tab) {
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recyclerViewGroupChatNew);
        // Without an explicit measure and layout the RecyclerView creates no child rows; the
        // 4000-pixel height leaves room for every row in these tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ViewGroup avatars = (ViewGroup) row.findViewById(R.id.llHorizontalScrollLayoutGroupMembers);
            TextView more = (TextView) avatars.findViewById(R.id.tvMembersInGrp);
            // Each row gives its name, its members line and the avatar strip's child count,
            // followed by the "+N" label when there is one. For the 100-member group this gives "5
            // +96": the label is one of the five children, and four avatars plus 96 make 100.
            rows.add(asList(((TextView) row.findViewById(R.id.tvGroupName)).getText().toString(),
                    ((TextView) row.findViewById(R.id.emojiconTextView)).getText().toString(),
                    avatars.getChildCount() + (more == null ? "" : " " + more.getText())));
        }
        return rows;
    }

    static View groupTab(HomeActivity home) {
        // Looks through the attached fragments for the group list and fails the test if it is not
        // there.
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GroupListFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no group tab");
    }

    @Test
    public void aGroupWithAPhotoAndTwoMembersIsStoredWithItsCreatorAsAdminListedAndReachesTheMembers() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View tab = groupTab(home.get());
        // The toolbar icon on the group tab starts GroupCreateActivity, which is then built from
        // that started intent.
        tab.findViewById(R.id.tootlbarIcon).performClick();
        final GroupCreateActivity create = Robolectric.buildActivity(GroupCreateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        final View photo = create.findViewById(R.id.ivGroupCreateProfilePhoto);
        photo.performClick();
        pickPhoto(create);
        // The photo view's tag is set once the picked picture has been handled; the same value is
        // later stored as the group's profile photo.
        Peer.waitFor(() -> photo.getTag() != null);
        String id = createInApp(create, "Hikers \uD83D\uDE04", "Bob", "Cat");
        // After creation the grid lists the picked members only, without the creator.
        assertEquals(asList("Add Member", "Bob", "Cat"), cells((GridView) create.findViewById(R.id.GridViewGroupMembers)));
        // Pausing and resuming the home screen makes the tab show the new group.
        home.pause().resume();
        // With three members the line reads "Bob and 2 others" and the strip has three avatars,
        // with no "+N" label.
        assertEquals(asList(asList("Hikers \uD83D\uDE04", "Bob and 2 others", "3")), rows(tab));

        RealmGroup group = group(id);
        // The name is stored in alias form, the creator is recorded on the group, and the photo is
        // the value the view was tagged with.
        assertEquals(asList("Hikers :smile:", me.userId, photo.getTag()), asList(group.getGroupName(), group.getUserRegistrationId(), group.getProfilePhoto()));
        List<String> stored = new ArrayList<>();
        for (RealmGroupMember member : members(id)) {
            stored.add(member.getUserRegistrationId() + " " + member.getType());
        }
        assertEquals(asList(me.userId + " Admin", bob.userId + " Member", cat.userId + " Member"), stored);
        // The group's first message is the "You created group" log entry with view type 2, and the
        // chat-list row points at that message.
        RealmMessage log = new RealmMessageController().getAllMessageOfGroupChat(id, me.userId).get(0);
        assertEquals(asList("You created group", 2), asList(log.getData(), log.getMessageViewType()));
        assertEquals(log.getMessageId(), new RealmChatListController().getRealmChatListRecord("Group", id).getMessageId());
        for (Peer member : new Peer[]{bob, cat}) {
            // Each member's first groupCreated event carries the group's id, its alias name and
            // all three members.
            JSONObject created = (JSONObject) member.await("groupCreated", 1).get(0)[0];
            assertEquals(asList(id, "Hikers :smile:", 3), asList(created.getString("GroupId"), created.getString("GroupName"), created.getJSONArray("Members").length()));
        }
    }

    @Test
    public void thePickerKeepsItsTicksThroughSearchesAndAGalleryAnswerWithoutAPictureIsDropped() throws Exception {
        GroupCreateActivity create = Robolectric.buildActivity(GroupCreateActivity.class).setup().get();
        ((GridView) create.findViewById(R.id.GridViewGroupMembers)).performItemClick(null, 0, 0);
        Activity picker = picker(create);
        tap(picker, "Bob");
        tap(picker, "Cat");
        // Narrowing the list with a search does not clear the ticks made before it.
        search(picker, "B");
        search(picker, "Bo");
        // Tapping the first contact again while the list is filtered unticks it; clearing the
        // search then restores the full list.
        tap(picker, "Bob");
        search(picker, "");
        picker.findViewById(R.id.btnAddGroupMembers).performClick();
        // Only the second contact's id is handed back, as an Integer list under
        // mSelectedContactIds.
        assertEquals(asList(Integer.valueOf(cat.userId)), shadowOf(picker).getResultIntent().getIntegerArrayListExtra("mSelectedContactIds"));

        create.findViewById(R.id.ivGroupCreateProfilePhoto).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The gallery answers without a picture (Robolectric's MediaStore hands a bitmap for any picked one).
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // A gallery answer with no data sets no photo, and the screen stays open.
        assertNull(create.findViewById(R.id.ivGroupCreateProfilePhoto).getTag());
        assertFalse(create.isFinishing());
    }

    @Test
    public void groupsOfOtherAdminsReachThisStoreAndTheListWhoseSearchFindsPartOfAName() throws Exception {
        // Two groups from different admins, each including me; both reach this app over the
        // socket.
        String hikers = createGroup(bob, "Weekend Hikers", me, cat);
        String club = createGroup(cat, "Book Club", me);
        // Delivery to Realm is asynchronous, so the test polls until both groups are stored.
        Peer.waitFor(() -> group(club) != null && group(hikers) != null);
        assertEquals(3, members(hikers).size());
        assertNotNull(new RealmChatListController().getRealmChatListRecord("Group", hikers));
        // Writes a 60x60 PNG into the files directory to serve as the club's cover.
        File cover = new File(app.getFilesDir(), "club.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Realm realm = RealmController.getInstance().getRealm();
        // Realm objects can be changed only inside a write transaction.
        realm.beginTransaction();
        group(club).setProfilePhoto(cover.getPath());
        realm.commitTransaction();

        View tab = groupTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // With two members the line reads "Cat and You", and with three "Bob and 2 others".
        assertEquals(asList(asList("Book Club", "Cat and You", "2"), asList("Weekend Hikers", "Bob and 2 others", "3")), rows(tab));
        // The club's row, once its photo shows, bound again to the hikers (who have none) shows no photo.
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recyclerViewGroupChatNew);
        // Row 0 is the Book Club row, the only one with a photo.
        final ImageView photo = (ImageView) list.getChildAt(0).findViewById(R.id.ivGroupProfilePicture);
        Peer.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // Picasso hands its results over in timed batches
            return shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.icon_groups_add;
        });
        // Rebinds row 0's holder to position 1, the hikers, whose group has no photo; the
        // placeholder must replace the club's picture.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 1);
        assertEquals(R.drawable.icon_groups_add, shadowOf(photo.getDrawable()).getCreatedFromResId());
        // The refresh icon opens the search field.
        tab.findViewById(R.id.tootlbarRefresh).performClick();
        ((EditText) tab.findViewById(R.id.etTootbarSearchText)).setText("Hik");
        assertEquals(asList(asList("Weekend Hikers", "Bob and 2 others", "3")), rows(tab));
        ((RecyclerView) tab.findViewById(R.id.recyclerViewGroupChatNew)).getChildAt(0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(asList(ChatActivity.class.getName(), "Group", hikers), asList(opened.getComponent().getClassName(),
                opened.getStringExtra("ChatType"), opened.getStringExtra("chatUserid")));
        // Closing the search brings back the toolbar's profile view.
        tab.findViewById(R.id.ivTootbarSearchTextClose).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tool_profile).getVisibility());
    }

    @Test
    public void aGroupMessageGoesThroughTheServerToEveryOtherMember() throws Exception {
        // bob is the admin; me and cat are members.
        final String id = createGroup(bob, "Chatters", me, cat);
        Peer.waitFor(() -> group(id) != null);
        // A group chat is opened with ChatType "Group" and the group id as chatUserid.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("ChatType", "Group").putExtra("chatUserid", id)).setup().get();
        ((TextView) chat.findViewById(R.id.etChatMessage)).setText("Hello all");
        chat.findViewById(R.id.ivChatSend).performClick();
        for (Peer member : new Peer[]{bob, cat}) {
            // A newMessage event carries a JSONArray whose first object is the message.
            JSONObject got = ((JSONArray) member.await("newMessage", 1).get(0)[0]).getJSONObject(0);
            assertEquals(asList("Group", me.userId, id, "Hello all"), asList(got.getString("Type"), got.getString("SenderId"),
                    got.getString("Group_Broadcast_Id"), got.getString("Message")));
        }

        // bob sends the message as his phone would, with a DeviceMessageId built from his user id
        // and the group id as both receiver and Group_Broadcast_Id.
        bob.socket.emit("sendMessage", new JSONObject().put("DeviceMessageId", bob.userId + "_g1").put("Type", "Group")
                .put("SenderId", bob.userId).put("ReceiverId", id).put("SenderContact", bob.mobile).put("Group_Broadcast_Id", id)
                .put("SenderDeviceTimeStamp", "" + System.currentTimeMillis()).put("Message", "Hi Gina").put("MediaUrl", "").put("MediaType", "Text/text"));
        // cat's first newMessage was my message, so bob's is the second.
        JSONObject atCat = ((JSONArray) cat.await("newMessage", 2).get(1)[0]).getJSONObject(0);
        assertEquals("Hi Gina", atCat.getString("Message"));
        // The app stores the incoming message after its own, making two.
        Peer.waitFor(() -> new RealmMessageController().getAllMessageOfGroupChat(id, me.userId).size() == 2);
        RealmMessage got = new RealmMessageController().getAllMessageOfGroupChat(id, me.userId).get(1);
        assertEquals(asList(bob.userId, "Hi Gina"), asList(got.getUserSenderId(), got.getData()));
    }

    @Test
    public void theAdminAddsAndRemovesMembersOnTheServersEchoAndSeesTheGroupsMedia() throws Exception {
        // Created through GroupCreateActivity, so me is the admin.
        final String id = createInApp("Runners", "Bob", "Cat");
        File picture = new File(app.getFilesDir(), "run.jpg");
        // An empty file that exists; the second media path, "/gone.jpg", is never created.
        new FileOutputStream(picture).close();
        for (String path : new String[]{picture.getPath(), "/gone.jpg"}) {
            RealmMessage media = new RealmMessage();
            // 500 plus the path length gives each message its own id, since the two paths differ
            // in length.
            media.setMessageId(500 + path.length());
            // Media messages are keyed as user id, "@@", group id.
            media.setKey(me.userId + "@@" + id);
            media.setMediaMIMEType("Image/jpg");
            media.setMediaURL(path);
            new RealmMessageController().addNewMessage(media);
        }
        ChatGroupInfoActivity info = info(id);
        // Only the media whose file exists appears in the strip.
        assertEquals(1, ((ViewGroup) info.findViewById(R.id.llGroupChatMedia)).getChildCount());
        final GridView grid = (GridView) info.findViewById(R.id.GridViewGroupMembers);
        // The creator appears as "You" with the admin star.
        assertEquals(asList("Add Member", "You*", "Bob", "Cat"), cells(grid));

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Clicking your own cell at position 1 opens no dialog.
        grid.performItemClick(null, 1, 0);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        grid.performItemClick(null, 0, 0);
        Activity picker = picker(info);
        // Only dan is offered, since bob and cat are already members and the remaining contact is
        // not a VOVO user. Searching part of the phone numbers, then clearing the search, still
        // leaves that one contact.
        assertEquals(asList(1, 1, 1), asList(((ListView) picker.findViewById(R.id.lvSelectGroupContacts)).getCount(),
                search(picker, "9720000"), search(picker, "")));
        // No confirm button is pressed; dan appearing in the grid shows that the tap alone ended
        // the picker with a result.
        tap(picker, "Dan");
        handBack(info, picker);
        // The grid shows the new member only once the server's echo has arrived, so the test
        // polls.
        Peer.waitFor(() -> cells(grid).contains("Dan"));
        // The added member receives groupCreated for this group, while existing members get
        // memberAdded with the member object as the second argument.
        assertEquals(id, ((JSONObject) dan.await("groupCreated", 1).get(0)[0]).getString("GroupId"));
        assertEquals(dan.userId, ((JSONObject) bob.await("memberAdded", 1).get(0)[1]).getString("UserRegistrationId"));

        // Position 3 is cat; the confirmation dialog's positive button removes her.
        grid.performItemClick(null, 3, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Peer.waitFor(() -> !cells(grid).contains("Cat"));
        assertEquals(asList("Add Member", "You*", "Bob", "Dan"), cells(grid));
        // Both the removed member and the remaining ones receive memberRemoved with the removed
        // user's id as the second argument.
        assertEquals(cat.userId, cat.await("memberRemoved", 1).get(0)[1]);
        assertEquals(cat.userId, bob.await("memberRemoved", 1).get(0)[1]);
    }

    @Test
    public void theInfoScreenAddsEveryContactHandedBackSkipsAGalleryPickWithoutAPictureAndOpensEachKindOfMedia() throws Exception {
        MediaTest.freshFileProvider();
        final String id = createInApp("Walkers", "Bob");
        File clip = new File(app.getFilesDir(), "walk.mp4"), picture = new File(app.getFilesDir(), "walk.jpg");
        for (File file : new File[]{clip, picture}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file's name is written as its content, so the bytes read back through the
                // player's URI identify which file was opened.
                out.write(file.getName().getBytes("UTF-8"));
            }
            RealmMessage media = new RealmMessage();
            // Gives the clip id 601 and the picture id 602; both use the picture as thumbnail.
            media.setMessageId(file == clip ? 601 : 602);
            media.setKey(me.userId + "@@" + id);
            media.setMediaMIMEType(file == clip ? "Video/mp4" : "Image/jpg");
            media.setMediaURL(file.getPath());
            media.setMediaThumbnail(picture.getPath());
            new RealmMessageController().addNewMessage(media);
        }
        ChatGroupInfoActivity info = info(id);
        final GridView grid = (GridView) info.findViewById(R.id.GridViewGroupMembers);
        grid.performItemClick(null, 0, 0);
        // Answers the picker request directly with two ids at once; both must be added.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("mSelectedContactIds", new ArrayList<>(asList(Integer.valueOf(cat.userId), Integer.valueOf(dan.userId)))));
        Peer.waitFor(() -> cells(grid).containsAll(asList("Cat", "Dan")));

        // The icon is remembered to check that the empty gallery answer leaves it unchanged.
        String icon = group(id).getProfilePhoto();
        info.findViewById(R.id.FloatingActionButtonUpdateProfile).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The gallery answers with no data, so no icon change is made.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(icon, group(id).getProfilePhoto());

        ViewGroup strip = (ViewGroup) info.findViewById(R.id.llGroupChatMedia);
        // The strip's first child opens the picture in a viewer, with the MIME type and path as
        // extras.
        strip.getChildAt(0).performClick();
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(asList("Image/jpg", picture.getPath()), asList(full.getStringExtra("MIME"), full.getStringExtra("mediaImage")));
        // The second child opens the clip through a content URI from the app's file provider,
        // passed with ACTION_VIEW and a lower-case video type.
        strip.getChildAt(1).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(asList(Intent.ACTION_VIEW, "video/mp4", "content", "com.quatetro.vovo.provider"),
                asList(player.getAction(), player.getType(), player.getData().getScheme(), player.getData().getAuthority()));
        // Reading through that URI returns the clip file's own bytes.
        assertEquals("walk.mp4", new String(info.getContentResolver().openInputStream(player.getData()).readAllBytes(), "UTF-8"));
    }

    @Test
    public void aNewNameAndIconReachEveryMemberAndTheInfoScreenAndLeavingDropsTheGroupOnTheEcho() throws Exception {
        final String id = createInApp("Runners", "Bob", "Cat");
        final ChatGroupInfoActivity info = info(id);
        info.findViewById(R.id.FloatingActionButtonUpdateProfile).performClick();
        // Item 2 of the profile dialog is the rename choice; its dialog's view is the EditText.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AlertDialog naming = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(naming).getView()).setText("Trail \uD83D\uDE04");
        naming.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (Peer member : new Peer[]{bob, cat}) {
            // Each member gets groupNameChanged with the group id, the changer's id and the name
            // in alias form.
            assertEquals(asList(id, me.userId, "Trail :smile:"), asList(member.await("groupNameChanged", 1).get(0)));
        }
        Peer.waitFor(() -> group(id).getGroupName().equals("Trail :smile:"));
        // The info screen's toolbar shows the name converted back to emoji.
        assertEquals("Trail \uD83D\uDE04", ((CollapsingToolbarLayout) info.findViewById(R.id.collapsing_toolbar_GroupInfo)).getTitle());

        info.findViewById(R.id.FloatingActionButtonUpdateProfile).performClick();
        pickPhoto(info);
        // groupIconChanged carries the group id, the changer's id and the new icon value, which
        // both members receive unchanged.
        Object[] icon = bob.await("groupIconChanged", 1).get(0);
        assertEquals(asList(id, me.userId), asList(icon[0], icon[1]));
        assertEquals(icon[2], cat.await("groupIconChanged", 1).get(0)[2]);
        // The store takes the same icon value once the echo arrives.
        Peer.waitFor(() -> icon[2].equals(group(id).getProfilePhoto()));
        List<RealmMessage> log = new RealmMessageController().getAllMessageOfGroupChat(id, me.userId);
        // The icon change is logged as the group's last message.
        assertEquals("You changed group icon", log.get(log.size() - 1).getData());

        // The exit handler is called directly with a null view; the dialog's positive button
        // confirms leaving.
        info.OnclickExitGroup(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The remaining members get memberRemoved with my id.
        assertEquals(me.userId, bob.await("memberRemoved", 1).get(0)[1]);
        // After the echo the group, its members and its chat-list row are all gone from this
        // store.
        Peer.waitFor(() -> group(id) == null);
        assertEquals(0, members(id).size());
        assertNull(new RealmChatListController().getRealmChatListRecord("Group", id));
    }

    @Test
    public void aMemberWhoIsNotAdminCannotChangeMembersButSeesTheAdminsChanges() throws Exception {
        // bob is the admin here, so me is an ordinary member.
        final String id = createGroup(bob, "Climbers", me, cat);
        Peer.waitFor(() -> members(id).size() == 3);
        final ChatGroupInfoActivity info = info(id);
        final GridView grid = (GridView) info.findViewById(R.id.GridViewGroupMembers);
        // The star marks bob as admin; me shows as "You" with no star.
        assertEquals(asList("Add Member", "Bob*", "You", "Cat"), cells(grid));
        grid.performItemClick(null, 0, 0);
        // A non-admin tapping "Add Member" gets a toast and no picker.
        assertEquals("Only Admin can Add Members!", ShadowToast.getTextOfLatestToast());
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping another member's cell starts nothing and opens no dialog.
        grid.performItemClick(null, 3, 0);
        assertNull(shadowOf(info).getNextStartedActivity());
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // The admin's socket emits each change; this screen follows each one after the server
        // relays it.
        bob.socket.emit("addUser", id, bob.userId, dan.userId);
        Peer.waitFor(() -> cells(grid).contains("Dan"));
        bob.socket.emit("removeMemberFromGroup", id, bob.userId, cat.userId);
        Peer.waitFor(() -> !cells(grid).contains("Cat"));
        bob.socket.emit("changeGroupName", id, bob.userId, "Rock :smile:");
        Peer.waitFor(() -> "Rock \uD83D\uDE04".equals(((CollapsingToolbarLayout) info.findViewById(R.id.collapsing_toolbar_GroupInfo)).getTitle()));
        final String url = Constants.baseUrl + "media/rock.jpg";
        bob.socket.emit("changeGroupIcon", id, bob.userId, url);
        Peer.waitFor(() -> url.equals(group(id).getProfilePhoto()));
        // After one addition and one removal the group still has three members, and the name is
        // stored in alias form.
        assertEquals(asList("Rock :smile:", 3), asList(group(id).getGroupName(), members(id).size()));
    }

    @Test
    public void aGroupTakesAtMostAHundredMembersAndTheListShowsFiveAvatarsAtMost() throws Exception {
        RealmGroupController groups = new RealmGroupController();
        // Builds groups with ids 100 and 1, each holding that many members.
        for (int size : new int[]{100, 1}) {
            RealmGroup group = new RealmGroup();
            group.setGroupId(size);
            group.setGroupName("Size " + size);
            group.setUserRegistrationId(me.userId);
            groups.addGroup(group);
            for (int i = 0; i < size; i++) {
                RealmGroupMember member = new RealmGroupMember();
                // 1000 times the size plus the index keeps member ids distinct across both groups;
                // the last member of group 100 gets 100099.
                member.setGroupMemberId(1000 * size + i);
                member.setGroupId("" + size);
                // Member 0 is me as admin; the others get made-up user ids starting at 5001.
                member.setUserRegistrationId(i == 0 ? me.userId : "" + (5000 + i));
                member.setType(i == 0 ? "Admin" : "Member");
                new RealmGroupMemberController().addGroupMember(member);
            }
        }
        // A full group's line reads "You and 99 others" and its strip is capped as "5 +96"; a
        // one-member group reads "You" with a single avatar.
        assertEquals(asList(asList("Size 100", "You and 99 others", "5 +96"), asList("Size 1", "You", "1")), rows(groupTab(Robolectric.buildActivity(HomeActivity.class).setup().get())));

        Activity full = Robolectric.buildActivity(ChatGroupInfoActivity.class, new Intent().putExtra("GroupId", "100")).setup().get();
        ((GridView) full.findViewById(R.id.GridViewGroupMembers)).performItemClick(null, 0, 0);
        // With the group already at 100, ticking dan shows the limit toast and the picker stays
        // open.
        Activity picker = pick(full, "Dan");
        assertEquals("You can add only 100 members", ShadowToast.getTextOfLatestToast());
        // The limit also holds while the list is filtered: after the toast is reset, ticking cat
        // raises it again.
        search(picker, "Ca");
        ShadowToast.reset();
        tap(picker, "Cat");
        assertEquals("You can add only 100 members", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // Removing member 100099 leaves 99, so one pick fits.
        new RealmGroupMemberController().removeGroupMemberByGroupMemberId("100", "100099");
        ((GridView) full.findViewById(R.id.GridViewGroupMembers)).performItemClick(null, 0, 0);
        Activity room = pick(full, "Dan");
        // This time the picker closes and hands back only dan's id.
        assertTrue(room.isFinishing());
        assertEquals(asList(Integer.valueOf(dan.userId)), shadowOf(room).getResultIntent().getIntegerArrayListExtra("mSelectedContactIds"));
    }
}
