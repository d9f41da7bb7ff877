/*
 * Each test starts from an empty Realm, writes through the app's controller classes, and checks
 * the query results. Many tests also read realm.isInTransaction() after a controller call to check
 * that its write was committed or cancelled rather than left open. The stock Application is
 * configured, so Realm is initialised by hand before each test. The rules covered include backup
 * and restore of committed changes, per-chat filtering and ordering, one chat-list row per chat,
 * refusal of duplicate ids, and live query results.
 */
package com.quatetro.vovo;

import android.app.Application;

import com.google.gson.Gson;
import com.quatetro.vovo.Model.GroupCreateResponse;
import com.quatetro.vovo.RealmClasses.RealmBlockedUser;
import com.quatetro.vovo.RealmClasses.RealmChatList;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmClasses.RealmGroupMember;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmClasses.RealmUserRegistration;
import com.quatetro.vovo.RealmController.RealmBlockUserController;
import com.quatetro.vovo.RealmController.RealmChatListController;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmGroupController;
import com.quatetro.vovo.RealmController.RealmGroupMemberController;
import com.quatetro.vovo.RealmController.RealmMessageController;
import com.quatetro.vovo.RealmController.RealmQuickBloxCallLogsController;
import com.quatetro.vovo.RealmController.RealmQuickBloxUserDataController;
import com.quatetro.vovo.RealmController.RealmUserRegistrationController;
import com.quatetro.vovo.Utils.RealmBackupRestore;
import com.quatetro.vovo.realm.RealmController;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The Realm rules the app rests on, exercised through the app's own Realm controllers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmControllersTest {

    private Realm realm;
    /**
     * JUnit makes a new instance for every test, so this controller is never shared between tests.
     */
    private final RealmMessageController messages = new RealmMessageController();

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void emptyStore() {
        Application app = RuntimeEnvironment.getApplication();
        // Realm.init is needed because the configured plain Application does nothing to initialise
        // Realm.
        Realm.init(app);
        realm = RealmController.with(app).getRealm();
        // The group-member test ends with a transaction it never commits; without this cancel,
        // beginTransaction below would fail in the next test.
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    /**
     * Builds an unmanaged message with status "sent" and a date taken from the given milliseconds;
     * tests use the time to control ordering.
     */
    private static RealmMessage message(int id, String from, String to, String type, long time) {
        RealmMessage m = new RealmMessage();
        m.setMessageId(id);
        m.setUserSenderId(from);
        m.setUserReceiverId(to);
        m.setMessageType(type);
        m.setDate(new Date(time));
        m.setStatus("sent");
        return m;
    }

    @Test
    public void messageStatusUpdateIsInTheBackupAndComesBackOnRestore() throws Exception {
        messages.addNewMessage(message(1, "me", "bob", "Personal", 1000));
        messages.updateStatus(1, "delivered");
        File backup = new File(RuntimeEnvironment.getApplication().getCacheDir(), "backup.realm");
        // The file is copied after the "delivered" update, so that change must already be
        // committed to disk. Restoring then undoes the later "read" update.
        Files.copy(new File(realm.getPath()).toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);
        messages.updateStatus(1, "read");
        new RealmBackupRestore(RuntimeEnvironment.getApplication()).restore(backup.getPath());
        assertEquals("delivered", messages.getMessage(1).getStatus());
    }

    @Test
    public void personalChatHasOnlyThatPairsMessagesOldestFirst() {
        // Messages 1 and 2 are between bob and me. Messages 3 and 4 involve carol. Message 5 is
        // bob's Group message, so only 1 and 2 qualify. By date, 2 (1000) precedes 1 (3000).
        messages.addNewMessage(message(1, "me", "bob", "Personal", 3000));
        messages.addNewMessage(message(2, "bob", "me", "Personal", 1000));
        messages.addNewMessage(message(3, "me", "carol", "Personal", 2000));
        messages.addNewMessage(message(4, "carol", "me", "Personal", 500));
        messages.addNewMessage(message(5, "bob", "me", "Group", 1500));
        List<Integer> ids = new ArrayList<>();
        for (RealmMessage m : messages.getAllMessageOfPersonalChat("bob", "me")) {
            ids.add(m.getMessageId());
        }
        assertEquals(Arrays.asList(2, 1), ids);
    }

    @Test
    public void chatListUpsertKeepsOneRowPerChatPointingAtTheLastMessage() {
        RealmChatListController chatList = new RealmChatListController();
        messages.addNewMessage(message(1, "me", "bob", "Personal", 1000));
        chatList.insertOupdateRecInChatList("Personal", "bob", "me", "sent", "", "");
        messages.addNewMessage(message(2, "me", "bob", "Personal", 2000));
        // The second upsert for the same chat must update the existing row, not add one, and point
        // it at message 2, the newer one.
        chatList.insertOupdateRecInChatList("Personal", "bob", "me", "sent", "", "");
        RealmResults<RealmChatList> rows = chatList.getRealmChatList2();
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getMessageId());
    }

    @Test
    public void transactionLeftOpenIsCancelledWithItsChanges() {
        RealmGroupMemberController members = new RealmGroupMemberController();
        RealmGroupMember member = new RealmGroupMember();
        member.setGroupMemberId(7);
        member.setGroupId("70");
        member.setUserRegistrationId("20");
        member.setContact("111");
        members.addGroupMember(member);
        RealmContactController contacts = new RealmContactController();
        contacts.addContact(new RealmContact("Bob", "222", null, 1, "Yes", null, null, null, null, null, null, "20", null));

        // A transaction left open; the next update cancels it.
        realm.beginTransaction();
        // The contact change is made on a managed object inside the open transaction. Cancelling
        // discards it, so the member still reads 111 while the status update itself lands.
        members.getGroupMemberDataByUserId("70", "20").setContact("999");
        contacts.updateUserStatus("20", "busy");

        assertFalse(realm.isInTransaction());
        assertEquals("111", members.getGroupMmberByGroupIdAndUserId("70", "20").getContact());
        assertEquals("busy", contacts.getUserInfo("20").getStatus());
    }

    @Test
    public void deletingAPersonalChatKeepsGroupMessages() {
        messages.addNewMessage(message(1, "me", "7", "Personal", 1000));
        messages.addNewMessage(message(2, "7", "me", "Personal", 2000));
        // Group 7's message as received: its receiver is the group id, the same as user 7's id.
        messages.addNewMessage(message(3, "carol", "7", "Group", 3000));
        messages.deleteMessages("Personal", "7");
        assertEquals(1, messages.getAllMessage().size());
        assertEquals(3, messages.getAllMessage().get(0).getMessageId());
    }

    @Test
    public void chatListUpdatesWithNoMessageLeftLeaveNoTransactionOpen() {
        RealmChatListController chatList = new RealmChatListController();
        // This first upsert runs with no message stored for the pair at all.
        chatList.insertOupdateRecInChatList("Personal", "bob", "me", "sent", "", "");
        assertFalse(realm.isInTransaction());
        messages.addNewMessage(message(1, "me", "bob", "Personal", 1000));
        chatList.insertOupdateRecInChatList("Personal", "bob", "me", "sent", "", "");
        // Once the only message is deleted, updating the chat list for that chat must still leave
        // exactly one row.
        messages.deleteMessageByMessageId(1);
        chatList.updateChatListOnDelete("me", "bob", "Personal");
        assertEquals(1, chatList.getRealmChatList2().size());
    }

    @Test
    public void messageUpdatesOfAnUnknownIdLeaveNoTransactionOpen() {
        // Id 99 was never stored. Each update must find nothing and still end its write, and
        // updateLocalMediaThumbnail must report false.
        messages.updateStatus(99, "sent");
        assertFalse(realm.isInTransaction());
        assertFalse(messages.updateLocalMediaThumbnail(99, "thumb.jpg"));
        assertFalse(realm.isInTransaction());
        messages.UpdateStatusToRead(99);
        messages.setMessageStatusReceived(99);
        assertFalse(realm.isInTransaction());
    }

    @Test
    public void contactAndCallLogUpdatesOfAnUnknownIdLeaveNoTransactionOpen() {
        RealmContactController contacts = new RealmContactController();
        contacts.updateUserProfilePhoto("99", "photo.jpg");
        assertFalse(realm.isInTransaction());
        contacts.updateUserStatus("99", "busy");
        assertFalse(realm.isInTransaction());
        RealmContact ann = new RealmContact("Ann", "111", null, 1, "Yes", null, null, null, null, null, null, "10", null);
        // The same contact is passed twice, so the second copy shares user id "10" with the first.
        new RealmQuickBloxUserDataController().addContacts(Arrays.asList(ann, ann));
        assertFalse(realm.isInTransaction());
        RealmQuickBloxCallLogsController callLogs = new RealmQuickBloxCallLogsController();
        // Both call-log updates of an unknown id must return false without leaving a write open.
        assertFalse(callLogs.updateCallDuration(99, "00:10"));
        assertFalse(realm.isInTransaction());
        assertFalse(callLogs.updateCallType(99, "Missed"));
        assertFalse(realm.isInTransaction());
    }

    /**
     * Builds an unmanaged member with no contact number; the two-argument id pair drives the
     * lookups below.
     */
    private static RealmGroupMember member(int id, String groupId, String userId) {
        RealmGroupMember member = new RealmGroupMember();
        member.setGroupMemberId(id);
        member.setGroupId(groupId);
        member.setUserRegistrationId(userId);
        return member;
    }

    @Test
    public void groupMemberWritesLeaveNoTransactionOpenAndKeepTheCallersWrites() {
        RealmGroupMemberController members = new RealmGroupMemberController();
        members.addGroupMember(member(7, "70", "20"));
        // This repeats GroupMemberId 7 for user 21. The lookup of user 20 below shows the first
        // row was not replaced.
        members.addGroupMember(member(7, "70", "21"));
        assertFalse(realm.isInTransaction());
        assertEquals("20", members.getGroupMemberDataByUserId("70", "20").getUserRegistrationId());
        assertFalse(realm.isInTransaction());
        // Member "8" does not exist, so this update has nothing to change.
        members.updateGroupMemberNumber("70", "8", "333");
        assertFalse(realm.isInTransaction());
        // The caller's open transaction holds member 9 of group 71. After deleting group 70's
        // members the count is 1, so the caller's pending insert survives the delete.
        realm.beginTransaction();
        realm.copyToRealm(member(9, "71", "22"));
        members.deleteAllGroupMembersByGroupId("70");
        assertEquals(1, members.getAllGroupMembers().size());
    }

    @Test
    public void groupSavedFromTheCreateResponseKeepsMemberNumbersAndRefusesItAgainCleanly() {
        RealmGroupController groups = new RealmGroupController();
        GroupCreateResponse.Datum created = new Gson().fromJson("{\"GroupId\":\"70\",\"GroupName\":\"Team\",\"Members\":["
                + "{\"GroupMemberId\":\"7\",\"UserRegistrationId\":\"20\",\"Contact\":\"111\",\"Type\":\"Admin\"},"
                + "{\"GroupMemberId\":\"8\",\"UserRegistrationId\":\"21\",\"Contact\":\"222\",\"Type\":\"Normal\"}]}",
                GroupCreateResponse.Datum.class);
        // The parsed response has two members, and member 21 must be stored with its contact
        // "222".
        groups.saveGroupData("20", Arrays.asList(created), null);
        assertEquals("222", new RealmGroupMemberController().getGroupMmberByGroupIdAndUserId("70", "21").getContact());
        // A repeat save of group 70 may throw, but either way no transaction may be left open.
        try {
            groups.saveGroupData("20", Arrays.asList(created), null);
        } catch (RuntimeException refused) {
            // The group id is stored already.
        }
        assertFalse(realm.isInTransaction());
        // Group 71 was never saved, so both icon and profile updates have no row to change.
        groups.updateGroupIcon("71", "icon.jpg");
        assertFalse(realm.isInTransaction());
        groups.UpdateGroupProfile("71", "photo.jpg");
        assertFalse(realm.isInTransaction());
    }

    @Test
    public void registeredUserNameIsTheStoredName() {
        RealmUserRegistration user = new RealmUserRegistration();
        user.setUserRegistrationId(5);
        user.setContact("9310000005");
        user.setUserName("Ann");
        realm.beginTransaction();
        // The user is written straight into Realm, so getName must read the stored name rather
        // than one set through the controller.
        realm.copyToRealm(user);
        realm.commitTransaction();
        RealmUserRegistrationController registration = new RealmUserRegistrationController();
        assertEquals("Ann", registration.getName("5"));
        registration.setName("5", "Anna");
        assertEquals("Anna", registration.getName("5"));
    }

    @Test
    public void groupWithAnExistingIdIsRefusedAndDoesNotOverwrite() {
        RealmGroupController groups = new RealmGroupController();
        RealmGroup first = new RealmGroup();
        first.setGroupId(70);
        first.setGroupName("First");
        groups.addGroup(first);
        RealmGroup second = new RealmGroup();
        second.setGroupId(70);
        second.setGroupName("Second");
        // The second group reuses id 70, so the store keeps one group, still named "First".
        groups.addGroup(second);
        assertEquals(1, groups.getAllGroups().size());
        assertEquals("First", groups.getGroupById(70).getGroupName());
    }

    @Test
    public void selectedContactsAreTheVovoUsersAmongTheIds() {
        RealmContactController contacts = new RealmContactController();
        List<RealmContact> list = new ArrayList<>();
        list.add(new RealmContact("Ann", "111", null, 1, "Yes", null, null, null, null, null, null, "10", null));
        list.add(new RealmContact("Bob", "222", null, 2, "No", null, null, null, null, null, null, "20", null));
        list.add(new RealmContact("Cid", "333", null, 3, "Yes", null, null, null, null, null, null, "30", null));
        contacts.addContacts(list);
        // Bob's fifth constructor argument is "No", so asking for users 10 and 20 returns only Ann
        // (user 10).
        RealmResults<RealmContact> selected = contacts.getContactsByUserIds(new ArrayList<>(Arrays.asList(10, 20)));
        assertEquals(1, selected.size());
        assertEquals("10", selected.get(0).getUserId());
    }

    @Test
    public void heldBlockedListFollowsBlockAndUnblock() {
        // These results are fetched before any block is stored. They update live, showing 1 after
        // the add and 0 after removing block contact 5.
        RealmResults<RealmBlockedUser> held = new RealmBlockUserController().getAllBlockUserList();
        RealmBlockedUser blocked = new RealmBlockedUser();
        blocked.setBlockContactId(5);
        blocked.setBlockUserId("20");
        RealmBlockUserController.addBlockUser(blocked);
        assertEquals(1, held.size());
        RealmBlockUserController.deleteBlockUserById(5);
        assertEquals(0, held.size());
    }
}
