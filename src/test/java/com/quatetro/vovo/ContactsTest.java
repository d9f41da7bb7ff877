/*
 * Drives the app's contact screens under Robolectric. A class-level hook starts the local server
 * once, and each test signs a registered user into the app, builds an in-memory phone contacts
 * provider and empties Realm. Tests either fill the provider through PhoneBook.add, so that
 * opening the home screen's contacts tab syncs it, or write RealmContact rows directly as a cache.
 * They then read the list through shown and row, and the started activities through nextStarted.
 * The tests read the same Realm the app writes, so checks on stored rows query it again after
 * waiting. Only tests that need server pushes start the socket service, and the after-hook
 * destroys it.
 */
package com.quatetro.vovo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quatetro.vovo.Activity.ChatActivity;
import com.quatetro.vovo.Activity.ChatUserInfoActivity;
import com.quatetro.vovo.Activity.ContactDetailActivity;
import com.quatetro.vovo.Activity.ContactsActivity;
import com.quatetro.vovo.Activity.FullscreenActivity;
import com.quatetro.vovo.RealmClasses.RealmChatList;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmClasses.RealmUnknown;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.fragments.ContactFragment;
import com.quatetro.vovo.realm.RealmController;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.realm.Realm;
import io.realm.RealmObject;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts tab (phone book sync, list, search, invite, chat), the contact picker, a shared contact's
 * detail and a user's info screen, against the server stand-in. The phone book is this test's contacts provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Static, so they are registered once and every test sees the same server user ids; phone()
     * fills them on its first run only.
     */
    private static Peer me, alice, carol;
    private Application app;
    /**
     * A fresh provider for each test. Rows must be added before the contacts tab opens, since the
     * tab reads the provider when it syncs.
     */
    private PhoneBook phoneBook;
    /**
     * The app's own Realm, obtained through RealmController. Rows stored here are what the screens
     * read, and rows the app writes show up in queries here.
     */
    private Realm realm;
    /**
     * Set only by startSocketService and otherwise null, which stopService checks.
     */
    private ServiceController<SocketService> service;

    @BeforeClass
    public static void server() {
        // Runs before any Peer is registered, because registration posts to this server.
        LocalServer.start();
    }

    @Before
    public void phone() {
        // Registration sits in an instance hook so it runs after the server has started; the null
        // check keeps it to the first test.
        if (me == null) {
            me = Peer.register("9310000001", "Me");
            alice = Peer.register("9310000002", "Alice");
            carol = Peer.register("9310000003", "Carol");
        }
        app = RuntimeEnvironment.getApplication();
        // Must come before any activity is built so the screens act as this user; invite texts
        // later must contain me.mobile.
        me.signInApp(app);
        // Both permissions are granted by default; the permission-request test revokes CALL_PHONE
        // itself.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        // Registered under ContactsContract.AUTHORITY so the app's contacts queries reach
        // PhoneBook.query.
        phoneBook = Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY).get();
        realm = RealmController.with(app).getRealm();
        // A transaction left open by an earlier failed test would make beginTransaction throw, so
        // it is cancelled first.
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        // Clears every Realm table, so each test starts with no contacts, messages, chat rows or
        // unknown users.
        realm.deleteAll();
        realm.commitTransaction();
    }

    @After
    public void stopService() {
        // Ends the service and its socket so it doesn't keep taking events into the next test.
        if (service != null) {
            service.destroy();
        }
    }

    private void startSocketService() {
        // Only create() is run. The wait on the static socket's connected state lets later server
        // pushes find a live connection.
        service = Robolectric.buildService(SocketService.class).create();
        Peer.waitFor(() -> SocketService.mSocket.connected());
    }

    /** HomeActivity's contacts tab, once it holds the given number of contacts (synced or cached). */
    private ContactFragment contactsTab(int contacts) {
        // setup() takes the activity through create, start and resume; tab 4 is the contacts page,
        // the same page the pager test returns to.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(4).select();
        // contacts is the expected number of RealmContact rows. Waiting on it covers both a sync
        // writing them and a cache already holding them; a wrong count never matches.
        Peer.waitFor(() -> realm.where(RealmContact.class).findAll().size() == contacts);
        // Runs main-thread work posted after the rows land, such as adapter updates.
        ShadowLooper.idleMainLooper();
        // The pager adds several fragments, so the contacts tab is picked by type.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactFragment) {
                return (ContactFragment) f;
            }
        }
        throw new AssertionError("no contacts tab");
    }

    /**
     * Bob's number belongs to no registered Peer. Alice's and Carol's match the peers from
     * phone(), written with spaces, a +91 prefix and a hyphen, so sync has to reduce them to the
     * registered digits.
     */
    private ContactFragment aliceCarolAndBobSynced() {
        phoneBook.add("Bob", "93100 00009", "com.google");
        phoneBook.add("Alice", "+91 93100 00002", "com.google");
        phoneBook.add("Carol", "93100-00003", "com.google");
        // Uses the number of phones rows as the contact count, which holds only when each name has
        // a single row. The invite test has two rows for one name, so it calls contactsTab itself.
        return contactsTab((int) DatabaseUtils.queryNumEntries(phoneBook.db, "phones"));
    }

    private static List<String> shown(ContactFragment tab) {
        // Flushes pending main-thread work first, so the rows reflect the latest data or search
        // text.
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recyclerViewContactList);
        List<String> names = new ArrayList<>();
        // Reads only the children currently laid out, in on-screen order, so the ordering
        // assertions compare what is displayed.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tvContactname));
        }
        return names;
    }

    private static View row(ContactFragment tab, String name) {
        // The child index is the name's position in shown. A missing name gives -1, and getChildAt
        // returns null for it.
        return ((RecyclerView) tab.getView().findViewById(R.id.recyclerViewContactList)).getChildAt(shown(tab).indexOf(name));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches the window's whole view tree, so ids anywhere on the activity's screen are
        // found.
        return text(screen.getWindow().getDecorView(), id);
    }

    private RealmContact contact(String name) {
        // Returns the first contact with that ContactName, or null; the refresh test relies on the
        // null to see a contact removed.
        return realm.where(RealmContact.class).equalTo("ContactName", name).findFirst();
    }

    private void store(RealmObject row) {
        // Each store opens its own transaction, so callers must not already be inside one, or
        // beginTransaction throws.
        realm.beginTransaction();
        // copyToRealm stores a managed copy, so later edits to the passed object don't reach the
        // stored row.
        realm.copyToRealm(row);
        realm.commitTransaction();
    }

    private void addContact(int id, String name, String number, String userId) {
        RealmContact c = new RealmContact();
        c.setId(id);
        c.setContactName(name);
        c.setContactNumber(number);
        // An empty userId marks a non-user ("No") and any other id marks a user ("Yes"), the same
        // pair the first test expects sync to store.
        c.setIsVovoUser(userId.isEmpty() ? "No" : "Yes");
        c.setUserId(userId);
        // An empty URL rather than null; one test sets it to null afterwards to cover a contact
        // with no picture.
        c.setDisplayPictureUrl("");
        store(c);
    }

    private Intent nextStarted() {
        // Removes and returns the oldest activity start not yet read, or null once none are left,
        // so each call consumes one start.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void syncMarksExactlyTheRegisteredPhoneContactsAsVovoUsersAndListsThemFirst() {
        // Bob was added first yet is expected last, so registered users are listed ahead of
        // non-users.
        ContactFragment tab = aliceCarolAndBobSynced();

        assertEquals(asList("Alice", "Carol", "Bob"), shown(tab));
        RealmContact a = contact("Alice"), c = contact("Carol"), b = contact("Bob");
        // The stored number has lost the prefix and spaces: "+91 93100 00002" is stored as
        // "9310000002".
        assertEquals(asList("Yes", alice.userId, "9310000002"), asList(a.getIsVovoUser(), a.getUserId(), a.getContactNumber()));
        assertEquals(asList("Yes", carol.userId), asList(c.getIsVovoUser(), c.getUserId()));
        assertEquals(asList("No", ""), asList(b.getIsVovoUser(), b.getUserId()));
        // A user's row has no invite button view at all, while Bob's row shows one.
        assertNull(row(tab, "Alice").findViewById(R.id.btnInvite));
        assertEquals(View.VISIBLE, row(tab, "Bob").findViewById(R.id.btnInvite).getVisibility());
    }

    @Test
    public void searchNarrowsTheListByNameOrNumberAndClearingItRestoresTheList() {
        // The signed-in user's own number is in the phone book, yet none of the expected lists
        // below contain "Me".
        phoneBook.add("Me", "93100 00001", "com.google");
        ContactFragment tab = aliceCarolAndBobSynced();
        View screen = tab.getView();
        // The toolbar icon opens the search field; the ids are used as spelled in the layout.
        screen.findViewById(R.id.tootlbarIcon).performClick();
        EditText search = (EditText) screen.findViewById(R.id.etTootbarSearchText);

        // Matching ignores case: "CAR" finds Carol.
        search.setText("CAR");
        assertEquals(asList("Carol"), shown(tab));
        // Digits match against numbers: "0009" occurs only in Bob's stored number.
        search.setText("0009");
        assertEquals(asList("Bob"), shown(tab));
        // All three stored numbers contain "0000", so nothing is filtered out; Me's number
        // contains it too but still isn't shown.
        search.setText("0000");
        assertEquals(asList("Alice", "Carol", "Bob"), shown(tab));
        // No name or number matches, which leaves an empty list rather than the full one.
        search.setText("Zed");
        assertEquals(asList(), shown(tab));
        search.setText("");
        assertEquals(asList("Alice", "Carol", "Bob"), shown(tab));
        search.setText("ali");
        // Closing clears the filter even while "ali" is still typed, and it hides the field.
        screen.findViewById(R.id.ivTootbarSearchTextClose).performClick();
        assertEquals(asList("Alice", "Carol", "Bob"), shown(tab));
        assertEquals(View.GONE, search.getVisibility());
    }

    @Test
    public void invitingANonUserSharesToWhatsAppForAWhatsAppContactAndBySmsOtherwise() {
        phoneBook.add("Bob", "93100 00009", "com.google");
        phoneBook.add("Dave", "93100 00008", "com.google");
        // Dave's second row is under another app's account type. Both rows share one contact, so
        // three rows make two people, hence contactsTab(2).
        phoneBook.add("Dave", "+919310000008", "com.whatsapp");
        ContactFragment tab = contactsTab(2);

        // Bob has only a phone-book row, so his invite is an SMS intent addressed to his number
        // with the spaces removed.
        row(tab, "Bob").findViewById(R.id.btnInvite).performClick();
        Intent sms = nextStarted();
        assertEquals(asList("vnd.android-dir/mms-sms", "9310000009"), asList(sms.getType(), sms.getStringExtra("address")));
        assertTrue(sms.getStringExtra("sms_body").contains(me.mobile));

        // Dave's extra account row turns the invite into a SEND to that app's package, with a jid
        // built from the digits of that row's number.
        row(tab, "Dave").findViewById(R.id.btnInvite).performClick();
        Intent share = nextStarted();
        assertEquals(asList(Intent.ACTION_SEND, "com.whatsapp", "919310000008@s.whatsapp.net"),
                asList(share.getAction(), share.getPackage(), share.getStringExtra("jid")));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(me.mobile));
    }

    @Test
    public void tappingAVovoUserOpensTheChatWithThatUserAndANonUserOpensNothing() {
        phoneBook.add("Bob", "93100 00009", "com.google");
        phoneBook.add("Alice", "+91 93100 00002", "com.google");
        ContactFragment tab = contactsTab(2);

        // Tapping a non-user's row starts nothing, so nextStarted yields null.
        row(tab, "Bob").performClick();
        assertNull(nextStarted());
        row(tab, "Alice").performClick();
        Intent chat = nextStarted();
        // The chat is keyed by the server's user id in the chatUserid extra, not by phone number.
        assertEquals(asList(ChatActivity.class.getName(), alice.userId), asList(chat.getComponent().getClassName(), chat.getStringExtra("chatUserid")));
        // Building ChatActivity from the same intent checks that its header resolves the id back
        // to the contact's name.
        assertEquals("Alice", text(Robolectric.buildActivity(ChatActivity.class, chat).setup().get(), R.id.tvChatUserName));
    }

    @Test
    public void cachedContactsShowWithoutASyncAndRefreshReplacesThemFromThePhoneBook() {
        // Seeds a cache. "Old friend" exists only in Realm, and Erin is stored as a non-user.
        addContact(1, "Old friend", "9310000099", "999");
        addContact(2, "Erin", "9310000005", "");
        phoneBook.add("Erin", "93100 00005", "com.google");
        phoneBook.add("Alice", "+91 93100 00002", "com.google");
        // Erin registers after the cache was written, so only a fresh sync can learn her user id.
        Peer erin = Peer.register("9310000005", "Erin");
        ContactFragment tab = contactsTab(2);
        // With cached rows present, the tab shows them as they are: the Realm-only contact is
        // listed and Alice isn't yet.
        assertEquals(asList("Old friend", "Erin"), shown(tab));

        // Refresh rebuilds the contacts from the phone book. The Realm-only contact disappears and
        // Alice appears, still two rows in total.
        tab.getView().findViewById(R.id.tootlbarRefresh).performClick();
        Peer.waitFor(() -> contact("Old friend") == null && realm.where(RealmContact.class).findAll().size() == 2);
        assertEquals(asList("Alice", "Erin"), shown(tab));
        // Erin's flag has gone from No to Yes, with the id the server gave her on registration.
        assertEquals(asList("Yes", erin.userId), asList(contact("Erin").getIsVovoUser(), contact("Erin").getUserId()));
    }

    @Test
    public void thePeriodicRefreshAsksTheServerAboutEveryVisibleContact() {
        // Both contacts are cached as users, so no sync is needed; the socket service brings in
        // their server details.
        addContact(1, "Alice", "9310000002", alice.userId);
        addContact(2, "Carol", "9310000003", carol.userId);
        startSocketService();
        ContactFragment tab = contactsTab(2);
        // Waits until both contacts have a status from the server before anything on the server is
        // changed.
        Peer.waitFor(() -> contact("Alice").getStatus() != null && contact("Carol").getStatus() != null);
        for (Peer p : new Peer[]{alice, carol}) {
            // Each picture is changed on the server only, so the new URLs can reach Realm only
            // through the refresh below.
            Peer.post("UpdateProfilePhoto.php", "userid", p.userId, "image", "http://photos.example/" + p.name + ".jpg",
                    "GroupOrPersonal", "Personal");
        }

        // Runs one pass of the tab's refresh task on this thread instead of waiting for its timer;
        // the inner class needs the fragment instance, hence tab.new.
        tab.new RefreshMessagesTimerTask().run();
        // Both pictures must change, so a refresh that asked about only one contact would never
        // satisfy the wait.
        Peer.waitFor(() -> contact("Alice").getDisplayPictureUrl().endsWith("Alice.jpg")
                && contact("Carol").getDisplayPictureUrl().endsWith("Carol.jpg"));
    }

    @Test
    public void aRowBoundAgainToAnotherContactShowsThatContactsStatusAndNoEarlierPicture() {
        addContact(1, "Alice", "9310000002", alice.userId);
        addContact(2, "Carol", "9310000003", carol.userId);
        realm.beginTransaction();
        // Alice gets a picture and no status, and Carol a status and no picture, so rebinding one
        // row to the other shows whether old values carry over.
        contact("Alice").setDisplayPictureUrl("http://photos.example/alice.jpg");
        contact("Carol").setStatus("Cooking");
        realm.commitTransaction();
        ContactFragment tab = contactsTab(2);
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recyclerViewContactList);
        View recycled = row(tab, "Alice");
        // Alice has no status, so her status line is hidden.
        assertEquals(View.GONE, recycled.findViewById(R.id.tvContactStatus).getVisibility());

        // Binds Alice's view holder to Carol's position, as RecyclerView does when it reuses a
        // row.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(recycled), shown(tab).indexOf("Carol"));
        // The reused row must show Carol's name and make the status line visible again with her
        // text.
        assertEquals(asList("Carol", "Cooking", View.VISIBLE), asList(text(recycled, R.id.tvContactname),
                text(recycled, R.id.tvContactStatus), recycled.findViewById(R.id.tvContactStatus).getVisibility()));
        // Carol has no picture URL, so tapping the icon shows a toast and opens no viewer,
        // although the row last held Alice's picture.
        recycled.findViewById(R.id.ivGroupMemberContactIcon).performClick();
        assertEquals("Not available!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    /** The app's refresh timers that started since the given ones, still running. */
    private static int timersSince(Set<Thread> before) {
        // Counts live threads named with the "Timer-" prefix that java.util.Timer gives its
        // threads by default, leaving out any thread already in the snapshot.
        int count = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            count += t.getName().startsWith("Timer-") && t.isAlive() && !before.contains(t) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void leavingTheChatsAndContactsTabsStopsTheirRefreshTimersAndTheContactsReceiver() {
        addContact(1, "Alice", "9310000002", alice.userId);
        // The snapshot is taken before the home screen exists, so every Timer thread the screen
        // starts is counted.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ViewPager pages = (ViewPager) contactsTab(1).getActivity().findViewById(R.id.main_tab_content);
        // Moves to page 0 and then back to page 4, so the chats and contacts tabs are each shown
        // and left. Switching without smooth scrolling, then idling, makes each switch take effect
        // at once.
        for (int page : new int[]{0, 4}) {
            pages.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper();
        }
        // Only the contacts tab on screen refreshes, and it listens once.
        Peer.waitFor(() -> timersSince(before) <= 1);
        // The wait gives cancelled timers' threads time to end; exactly one, the contacts tab's,
        // must remain.
        assertEquals(1, timersSince(before));
        int receivers = 0;
        // Counts receivers for the UserInformation action whose class is ContactFragment or one of
        // its nested or anonymous classes, whose names start with the fragment's name.
        for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(new Intent("UserInformation"))) {
            receivers += r.getClass().getName().startsWith(ContactFragment.class.getName()) ? 1 : 0;
        }
        // The tab was shown twice, yet only one receiver may be registered.
        assertEquals(1, receivers);
    }

    @Test
    public void thePickerReturnsTheTappedPhoneContactOncePerNumber() {
        phoneBook.add("Alice", "+91 93100 00002", "com.google");
        // Both of Alice's rows share one contact, so the picker lists two entries.
        phoneBook.add("Alice", "+919310000002", "com.whatsapp");
        phoneBook.add("Bob", "93100-00009", "com.google");
        ContactsActivity picker = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.lvContactList);
        assertEquals(2, list.getAdapter().getCount());
        // Builds position 1's view through the adapter directly, without relying on layout.
        View bob = list.getAdapter().getView(1, null, list);
        assertEquals("Bob", text(bob, R.id.tvSendContactname));

        // The result holds RESULT_OK, the number with its hyphen removed and the display name, and
        // the picker finishes itself.
        list.performItemClick(bob, 1, 1);
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(asList(Activity.RESULT_OK, "9310000009", "Bob"), asList(shadowOf(picker).getResultCode(),
                picked.getStringExtra("phoneNumber"), picked.getStringExtra("contactName")));
        assertTrue(picker.isFinishing());
    }

    private ContactDetailActivity sharedContact(String name, String number) {
        // The extra is JSON holding a name and an array of number objects. Both values are pasted
        // in as they are, so they must not contain quotes.
        Intent shared = new Intent(app, ContactDetailActivity.class)
                .putExtra("contactData", "{\"name\":\"" + name + "\",\"number\":[{\"number\":\"" + number + "\"}]}");
        return Robolectric.buildActivity(ContactDetailActivity.class, shared).setup().get();
    }

    @Test
    public void aSharedContactShowsWithAddToContactsAndCall() {
        ContactDetailActivity detail = sharedContact("Zed", "9310000077");
        assertEquals(asList("Zed", "9310000077"), asList(text(detail, R.id.tvContactDetailsName), text(detail, R.id.contactdetailnumber)));

        // Called with null in place of a view. CALL_PHONE is granted in phone(), so it starts
        // ACTION_CALL with a tel: URI at once.
        detail.OnclickPhoneCall(null);
        Intent call = nextStarted();
        assertEquals(asList(Intent.ACTION_CALL, "tel:9310000077"), asList(call.getAction(), call.getDataString()));

        // Zed is in neither the phone book nor Realm, so the add button shows.
        View add = detail.findViewById(R.id.message_add_contact);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent insert = nextStarted();
        // The insert intent uses the contacts directory type and pre-fills phone and name from the
        // shared JSON; the detail screen then finishes.
        assertEquals(asList(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_TYPE, "9310000077", "Zed"),
                asList(insert.getAction(), insert.getType(), insert.getStringExtra(ContactsContract.Intents.Insert.PHONE),
                        insert.getStringExtra(ContactsContract.Intents.Insert.NAME)));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aSharedContactAlreadyKnownOffersNoAddAndCallingAsksForThePermissionFirst() {
        phoneBook.add("Alice", "+91 93100 00002", "com.google");
        addContact(1, "Carol", "9310000003", carol.userId);
        // Known through the phone book, even though the number stored there has a +91 prefix and
        // spaces.
        assertEquals(View.GONE, sharedContact("Alice", "9310000002").findViewById(R.id.message_add_contact).getVisibility());
        // Carol is in Realm only, and that also counts as already known.
        assertEquals(View.GONE, sharedContact("Carol", "9310000003").findViewById(R.id.message_add_contact).getVisibility());
        // JSON with no number array gives an empty number text.
        Activity numberless = Robolectric.buildActivity(ContactDetailActivity.class,
                new Intent(app, ContactDetailActivity.class).putExtra("contactData", "{\"name\":\"Zed\"}")).setup().get();
        assertEquals("", text(numberless, R.id.contactdetailnumber));

        // Revoked before the screen is built, so the call handler finds the permission missing.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        ContactDetailActivity detail = sharedContact("Zed", "9310000077");
        detail.OnclickPhoneCall(null);
        // With the permission missing, the handler requests CALL_PHONE instead of calling; the
        // only start is the permission request, and no call follows.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertNull(nextStarted());
    }

    private void addMedia(int id, String mime, File file) {
        RealmMessage m = new RealmMessage();
        m.setMessageId(id);
        // The key joins the signed-in user's id and Alice's with "@@"; the info screen for Alice
        // lists media stored under this key.
        m.setKey(me.userId + "@@" + alice.userId);
        m.setMediaMIMEType(mime);
        // The same path serves as media and thumbnail, and whether that file exists decides if the
        // item is shown.
        m.setMediaURL(file.getPath());
        m.setMediaThumbnail(file.getPath());
        store(m);
    }

    @Test
    public void aUsersInfoScreenShowsNumberStatusPhotoAndMediaAndFollowsTheirStatus() throws Exception {
        String photo = "http://photos.example/alice-info.jpg";
        // Sets Alice's picture on the server, then reads her current status back through
        // GetUserInfo.php, so the expected text is whatever the server holds.
        Peer.post("UpdateProfilePhoto.php", "userid", alice.userId, "image", photo, "GroupOrPersonal", "Personal");
        String status = Peer.post("GetUserInfo.php", "userid", alice.userId).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("Status").getAsString();
        phoneBook.add("Alice", "+91 93100 00002", "com.google");
        startSocketService();
        // Syncs Alice from the phone book, so the info screen finds her as a contact.
        contactsTab(1);
        File picture = new File(app.getFilesDir(), "alice.jpg");
        assertTrue(picture.createNewFile());
        addMedia(1, "Image/jpg", picture);
        // This file is never created. The strip shows one child for two media rows, so an item
        // whose file is missing is left out.
        addMedia(2, "Audio/mp3", new File(app.getFilesDir(), "gone.mp3"));

        ChatUserInfoActivity info = Robolectric.buildActivity(ChatUserInfoActivity.class,
                new Intent(app, ChatUserInfoActivity.class).putExtra("ChatUserId", alice.userId)).setup().get();
        assertEquals(asList("9310000002", status), asList(text(info, R.id.tvUserMobileNumber), text(info, R.id.tvuservovostatus)));
        assertEquals(1, ((LinearLayout) info.findViewById(R.id.llChatMedia)).getChildCount());
        // Tapping the photo opens the full-screen viewer with the picture URL set on the server.
        info.findViewById(R.id.ivUserProfilephoto).performClick();
        Intent full = nextStarted();
        assertEquals(asList(FullscreenActivity.class.getName(), photo), asList(full.getComponent().getClassName(), full.getStringExtra("mediaImage")));

        // Alice's own status push must update the open screen.
        alice.connect().socket.emit("UpdateUserStatus", alice.userId, "Hiking");
        Peer.waitFor(() -> text(info, R.id.tvuservovostatus).equals("Hiking"));
        // Carol is not a contact, so her push lands in RealmUnknown. Waiting for that row proves
        // the event was handled before checking that Alice's screen still shows "Hiking".
        carol.connect().socket.emit("UpdateUserStatus", carol.userId, "Cooking");
        Peer.waitFor(() -> {
            RealmUnknown other = realm.where(RealmUnknown.class).equalTo("UserId", carol.userId).findFirst();
            return other != null && "Cooking".equals(other.getStatus());
        });
        ShadowLooper.idleMainLooper();
        assertEquals("Hiking", text(info, R.id.tvuservovostatus));
        // Both sockets are closed before the chat check, so they don't outlive the test.
        alice.disconnect();
        carol.disconnect();

        // Called with null as the view; it opens a personal chat keyed by Alice's id.
        info.OnclickChat(null);
        Intent chat = nextStarted();
        assertEquals(asList(alice.userId, "Personal"), asList(chat.getStringExtra("chatUserid"), chat.getStringExtra("ChatType")));
    }

    @Test
    public void theInfoScreenOfAContactWithoutAPictureOpensItsPictureFullscreenAndItsVideoThroughTheFileProvider() throws Exception {
        // Prepared through MediaTest before any content URI is built here.
        MediaTest.freshFileProvider();
        addContact(1, "Alice", "9310000002", alice.userId);
        realm.beginTransaction();
        // A null picture URL is the case covered here, unlike the empty one addContact stores.
        contact("Alice").setDisplayPictureUrl(null);
        contact("Alice").setStatus("Busy");
        realm.commitTransaction();
        File clip = new File(app.getFilesDir(), "trip.mp4"), picture = new File(app.getFilesDir(), "trip.jpg");
        // The clip gets real bytes so that reading its content URI back can be compared; the
        // picture only needs to exist.
        Files.write(clip.toPath(), "trip.mp4".getBytes("UTF-8"));
        assertTrue(picture.createNewFile());
        addMedia(1, "Video/mp4", clip);
        addMedia(2, "Image/jpg", picture);

        ChatUserInfoActivity info = Robolectric.buildActivity(ChatUserInfoActivity.class,
                new Intent(app, ChatUserInfoActivity.class).putExtra("ChatUserId", alice.userId)).setup().get();
        assertEquals(asList("9310000002", "Busy"), asList(text(info, R.id.tvUserMobileNumber), text(info, R.id.tvuservovostatus)));
        LinearLayout strip = (LinearLayout) info.findViewById(R.id.llChatMedia);
        // The video was stored first and the image second, yet child 0 is the image, so the strip
        // lists media in reverse order of storage.
        strip.getChildAt(0).performClick();
        Intent full = nextStarted();
        // The image opens full-screen with its stored MIME type and file path.
        assertEquals(asList("Image/jpg", picture.getPath()), asList(full.getStringExtra("MIME"), full.getStringExtra("mediaImage")));
        strip.getChildAt(1).performClick();
        Intent player = nextStarted();
        // The video goes to ACTION_VIEW as lower-case "video/mp4", though its stored type is
        // "Video/mp4", through a content URI of the app's file provider.
        assertEquals(asList(Intent.ACTION_VIEW, "video/mp4", "content", "com.quatetro.vovo.provider"),
                asList(player.getAction(), player.getType(), player.getData().getScheme(), player.getData().getAuthority()));
        // Reading the URI through the content resolver returns the clip's bytes, so it points at
        // that file.
        assertEquals("trip.mp4", new String(info.getContentResolver().openInputStream(player.getData()).readAllBytes(), "UTF-8"));
    }

    @Test
    public void theInfoScreenOfANonContactComesFromTheServerOrElseFromTheChatList() {
        // Frank is registered on the server but appears in neither the phone book nor Realm
        // contacts.
        Peer frank = Peer.register("9310000006", "Frank");
        startSocketService();
        Activity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("chatUserid", frank.userId).putExtra("ChatType", "Personal")).setup().get();
        // Opening the chat stores Frank as a RealmUnknown, and his info is opened only once that
        // row exists.
        Peer.waitFor(() -> realm.where(RealmUnknown.class).equalTo("UserId", frank.userId).findFirst() != null);
        chat.findViewById(R.id.llChatHeader).performClick();
        Activity info = Robolectric.buildActivity(ChatUserInfoActivity.class, nextStarted()).setup().get();
        // A newly registered user's status reads as this default text.
        assertEquals(asList("9310000006", "Hey there! I am using VOVO"),
                asList(text(info, R.id.tvUserMobileNumber), text(info, R.id.tvuservovostatus)));

        // A chat-list row whose source id belongs to no registered Peer; the info screen falls
        // back to its sender number and shows an empty status.
        RealmChatList row = new RealmChatList();
        row.setChatListId(1);
        row.setType("Personal");
        row.setSourceId("777");
        row.setSenderNumber("9310000044");
        store(row);
        info = Robolectric.buildActivity(ChatUserInfoActivity.class,
                new Intent(app, ChatUserInfoActivity.class).putExtra("ChatUserId", "777")).setup().get();
        assertEquals(asList("9310000044", ""), asList(text(info, R.id.tvUserMobileNumber), text(info, R.id.tvuservovostatus)));
    }

    /** The phone's contacts provider as the app queries it (data/phones: one row per number and account). */
    public static class PhoneBook extends ContentProvider {
        /**
         * Created in onCreate; the tests reach it directly to add rows and count them.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) opens an in-memory database, so nothing persists between
            // tests.
            db = SQLiteDatabase.create(null);
            // Column names follow ContactsContract, with data1 holding the number. The defaults
            // make every row a visible contact with a number, so filters on those columns keep all
            // rows.
            db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, data1 TEXT,"
                    + " has_phone_number INTEGER DEFAULT 1, in_visible_group INTEGER DEFAULT 1, account_type TEXT)");
            return true;
        }

        void add(String name, String number, String accountType) {
            ContentValues row = new ContentValues();
            // Rows with the same name get the same contact_id, which is how two numbers under one
            // name form one contact.
            row.put("contact_id", name.hashCode());
            row.put("display_name", name);
            row.put("data1", number);
            row.put("account_type", accountType);
            db.insert("phones", null, row);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored, so every contacts URI the app queries reads the same phones
            // table. The app's projection, selection and sort order go straight to SQLite and must
            // name these columns.
            return db.query("phones", projection, selection, args, null, null, sortOrder);
        }

        /**
         * The remaining provider methods return null or 0; tests add rows only through add.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
