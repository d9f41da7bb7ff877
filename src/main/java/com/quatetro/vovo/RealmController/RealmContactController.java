/*
 * Reads and updates RealmContact rows in the shared Realm from RealmController, found mostly by
 * the string UserId. Contact pickers get their lists from queries that leave out the current user,
 * group or broadcast members and non-VOVO contacts, with an optional name or number search. Most
 * single-field updates follow one pattern: cancel any open transaction, fetch the contact through
 * getUserInfo, and change one field inside a new transaction, doing nothing when the contact is
 * missing. isVOVOUSer falls back to RealmUnknownController for ids that have no contact row.
 */
package com.quatetro.vovo.RealmController;

import com.quatetro.vovo.RealmClasses.RealmBroadcastMember;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmGroupMember;
import com.quatetro.vovo.RealmClasses.RealmUnknown;
import com.quatetro.vovo.realm.RealmController;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RealmContactController {

    // add contact in the contact list realm object
    public void addContact(RealmContact contactobj) {

        // Joins an open transaction or starts one, then commits; copyToRealm stores a managed
        // copy, so later changes to the passed object are not saved.
        Realm mRealm2 = RealmController.getInstance().getRealm();
        if (!mRealm2.isInTransaction()) {
            mRealm2.beginTransaction();
        }
        mRealm2.copyToRealm(contactobj);
        mRealm2.commitTransaction();
    }

    // add contacts in the contact list realm object
    public void addContacts(List<RealmContact> mListContactObj) {

        // On failure the stack trace is printed and any open transaction is cancelled, which
        // discards every change made in it, including contacts already copied by this call.
        try {
            Realm mRealm2 = RealmController.getInstance().getRealm();

            if (!mRealm2.isInTransaction()) {
                mRealm2.beginTransaction();
            }

            mRealm2.copyToRealm(mListContactObj);
            mRealm2.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            if (RealmController.getInstance().getRealm().isInTransaction()) {
                RealmController.getInstance().getRealm().cancelTransaction();
            }
        }
    }


    /**
     * Returns null when RealmController has no instance; otherwise every contact except UserId,
     * sorted by IsVovoUser descending, which puts "Yes" before "No" because 'Y' sorts after 'N'.
     */
    public RealmResults<RealmContact> getAllContactsWithAndWithoutVOVOUsersExceptMe(String UserId) {

        RealmQuery<RealmContact> query;
        RealmResults<RealmContact> ContactList = null;
        if (RealmController.getInstance() != null) {
            Realm mRealm2 = RealmController.getInstance().getRealm();
            query = mRealm2.where(RealmContact.class);
            query.notEqualTo("UserId", UserId);

            ContactList = query.findAllSorted("IsVovoUser", Sort.DESCENDING);
        }
        return ContactList;
    }

    /**
     * IsVovoUser is a string compared with "Yes", so any other value, "No" included, is left out.
     */
    public RealmResults<RealmContact> getAllContactsWithOnlyVOVOUsersExceptMe(String UserId) {

        Realm mRealm2 = RealmController.getInstance().getRealm();
        RealmQuery<RealmContact> query;
        RealmResults<RealmContact> ContactList;
        query = mRealm2.where(RealmContact.class);
        query.notEqualTo("UserId", UserId);
        query.equalTo("IsVovoUser", "Yes");

        ContactList = query.findAll();
        return ContactList;
    }


    /**
     * Returns VOVO contacts other than UserId whose name or number contains queryName, in no
     * particular order.
     */
    public RealmResults<RealmContact> getAllContactsWithOnlyVOVOUsersExceptMeWithFilter(String UserId, String queryName) {

        Realm mRealm2 = RealmController.getInstance().getRealm();
        RealmQuery<RealmContact> query;
        RealmResults<RealmContact> ContactList;
        query = mRealm2.where(RealmContact.class);
        query.notEqualTo("UserId", UserId);
        query.equalTo("IsVovoUser", "Yes");
        // The name match ignores case, while the number match is case sensitive. A null queryName
        // becomes the text "null" through concatenation. or() splits the conditions in two, so the
        // number side repeats the other two.
        query.contains("ContactName", "" + queryName, Case.INSENSITIVE).or().notEqualTo("UserId", UserId).equalTo("IsVovoUser", "Yes").contains("ContactNumber", "" + queryName);

        ContactList = query.findAll();
        return ContactList;
    }


    /**
     * Starts from all contacts, adds one UserId exclusion for each member of GroupId, then keeps
     * only VOVO users; a group with no members leaves only the VOVO filter.
     */
    public RealmResults<RealmContact> getAllContactsExceptMembersFromThisGroup(String GroupId) {

        Realm mRealm2 = RealmController.getInstance().getRealm();

        RealmGroupMemberController mRealmGroupMemberController = new RealmGroupMemberController();
        RealmResults<RealmGroupMember> AllGroupMembers = mRealmGroupMemberController.getGroupMembersByGroupId(GroupId);

        RealmQuery<RealmContact> query;
        RealmResults<RealmContact> ContactList;
        query = mRealm2.where(RealmContact.class);

        for (RealmGroupMember mRealmGroupMember : AllGroupMembers) {
            // Parsing to int and back normalises the id, so "007" becomes "7", and a non-numeric
            // registration id throws NumberFormatException out of this method.
            int i2 = Integer.parseInt("" + mRealmGroupMember.getUserRegistrationId());
            query.notEqualTo("UserId", "" + i2);
        }

        query.equalTo("IsVovoUser", "Yes");

        ContactList = query.findAll();
        return ContactList;
    }

    /**
     * Returns VOVO contacts outside GroupId whose name contains queryName ignoring case, or whose
     * number contains it with case respected.
     */
    public RealmResults<RealmContact> getAllContactsExceptMembersFromThisGroupWithFilter(String GroupId, String queryName) {
        RealmGroupMemberController mRealmGroupMemberController = new RealmGroupMemberController();
        Realm mRealm2 = RealmController.getInstance().getRealm();
        RealmResults<RealmGroupMember> AllGroupMembers = mRealmGroupMemberController.getGroupMembersByGroupId(GroupId);

        RealmQuery<RealmContact> query;
        RealmResults<RealmContact> ContactList;
        query = mRealm2.where(RealmContact.class);
        // or() splits the conditions in two: the member exclusions and the VOVO-user check are
        // added on both the name side and the number side.
        for (RealmGroupMember mRealmGroupMember : AllGroupMembers) {
            int i2 = Integer.parseInt("" + mRealmGroupMember.getUserRegistrationId());
            query.notEqualTo("UserId", "" + i2);
        }
        query.equalTo("IsVovoUser", "Yes").contains("ContactName", "" + queryName, Case.INSENSITIVE).or().equalTo("IsVovoUser", "Yes").contains("ContactNumber", "" + queryName);
        for (RealmGroupMember mRealmGroupMember : AllGroupMembers) {
            query.notEqualTo("UserId", "" + Integer.parseInt("" + mRealmGroupMember.getUserRegistrationId()));
        }

        ContactList = query.findAll();
        return ContactList;
    }

    public RealmResults<RealmContact> getAllContactsExceptMeWithFilter(String UserId, String queryName) {

        Realm mRealm2 = RealmController.getInstance().getRealm();
        RealmQuery<RealmContact> query;
        RealmResults<RealmContact> ContactList;
        query = mRealm2.where(RealmContact.class);
        // not() negates only the next condition, so this excludes the given UserId. or() splits the
        // conditions in two, so the number side repeats the exclusion.
        query.not();
        query.equalTo("UserId", UserId);
        query.contains("ContactName", "" + queryName, Case.INSENSITIVE).or().not().equalTo("UserId", UserId).contains("ContactNumber", "" + queryName);
        // Sorted the same way as the unfiltered list, so VOVO users come first.
        ContactList = query.findAllSorted("IsVovoUser", Sort.DESCENDING);
        return ContactList;
    }

    /**
     * Matches VOVO contacts whose UserId is one of the given ids. The fixed first condition lets
     * every loop step open with or(), and each id adds its own UserId-and-IsVovoUser pair; ids [5,
     * 9] give that condition OR (UserId "5" and "Yes") OR (UserId "9" and "Yes"). With an empty
     * list only the fixed condition remains.
     */
    public RealmResults<RealmContact> getContactsByUserIds(ArrayList<Integer> mSelectedConatctIds) {

        Realm mRealm2 = RealmController.getInstance().getRealm();

        RealmQuery<RealmContact> query;
        RealmResults<RealmContact> ContactList;
        query = mRealm2.where(RealmContact.class);
        query.equalTo("id", -999);

        for (Integer Id : mSelectedConatctIds) {
            query.or();
            query.equalTo("UserId", "" + Id);
            query.equalTo("IsVovoUser", "Yes");
        }

        ContactList = query.findAll();

        return ContactList;
    }

    /**
     * Returns the name of the first contact with this UserId, or an empty string when no contact
     * matches.
     */
    public String getUserName(String UserId) {
        Realm mRealm2 = RealmController.getInstance().getRealm();
        RealmQuery<RealmContact> query;
        RealmContact UserInfo;
        query = mRealm2.where(RealmContact.class);
        query.equalTo("UserId", UserId);
        UserInfo = query.findFirst();

        String UserName = "";
        if (UserInfo != null) {
            UserName = UserInfo.getContactName();
        }

        return UserName;
    }

    /**
     * Falls back to "Offline" when the contact is missing, has no status stored, or the query
     * throws.
     */
    public String getUserOnlineOfflineStatus(String UserId) {
        String Status = "Offline";
        Realm mRealm2 = RealmController.getInstance().getRealm();
        RealmQuery<RealmContact> query;
        RealmContact UserInfo;

        try {
            query = mRealm2.where(RealmContact.class);
            query.equalTo("UserId", UserId);
            UserInfo = query.findFirst();
            if (UserInfo != null && UserInfo.getUserOnlineOfflineStatus() != null) {
                Status = UserInfo.getUserOnlineOfflineStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Status;
    }

    /**
     * Returns the text "null", not null, when no contact matches; otherwise the stored
     * DisplayPictureUrl is returned unchanged.
     */
    public String getUserProfilePicture(String receiverId) {

        Realm mRealm2 = RealmController.getInstance().getRealm();
        RealmQuery<RealmContact> query;
        RealmContact UserInfo;
        query = mRealm2.where(RealmContact.class);
        query.equalTo("UserId", receiverId);
        UserInfo = query.findFirst();

        String DipslayPicUrl = "null";

        if (UserInfo != null) {
            DipslayPicUrl = UserInfo.getDisplayPictureUrl();
        }

        return DipslayPicUrl;
    }

    /**
     * Returns the first contact with this UserId, or null when none matches or the query throws.
     * Every single-field update and both boolean checks in this class go through it.
     */
    public RealmContact getUserInfo(String UserId) {

        RealmContact UserInfo = null;
        try {
            Realm mRealm2 = RealmController.getInstance().getRealm();
            RealmQuery<RealmContact> query;
            query = mRealm2.where(RealmContact.class);
            query.equalTo("UserId", UserId);
            UserInfo = query.findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return UserInfo;
    }

    /**
     * Matches by substring, so a partial number returns the first contact whose number merely
     * contains it; "1234" matches a stored "5551234".
     */
    public RealmContact getUserInfoByContactNo(String ContactNo) {

        Realm mRealm2 = RealmController.getInstance().getRealm();
        RealmQuery<RealmContact> query;
        RealmContact UserInfo;
        query = mRealm2.where(RealmContact.class);
        query.contains("ContactNumber", ContactNo);
        UserInfo = query.findFirst();

        return UserInfo;
    }


    /**
     * A missing contact is left alone; any failure is caught and only printed.
     */
    public void updateUserProfilePhoto(String userId, String userProfilePhoto) {

        try {
            Realm mRealm2 = RealmController.getInstance().getRealm();

            RealmContact mRealmContact = getUserInfo(userId);
            if (mRealmContact != null) {
                // If a transaction is already open, this begin throws, the catch prints it, and
                // the photo is not written.
                mRealm2.beginTransaction();
                mRealmContact.setDisplayPictureUrl(userProfilePhoto);
                mRealm2.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateUserStatus(String userId, String userStatus) {

        try {
            Realm mRealm2 = RealmController.getInstance().getRealm();

            // An open transaction is cancelled, discarding its pending changes, because the begin
            // below would throw inside one.
            if (mRealm2.isInTransaction()) {
                mRealm2.cancelTransaction();
            }

            RealmContact mRealmContact = getUserInfo(userId);
            if (mRealmContact != null) {
                mRealm2.beginTransaction();
                mRealmContact.setStatus(userStatus);
                mRealm2.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as updateUserStatus but has no try, so any failure reaches the
     * caller.
     */
    public void updateUserOnlineOfflineStatus(String userId, String userStatus) {
        Realm mRealm2 = RealmController.getInstance().getRealm();
        if (mRealm2.isInTransaction()) {
            mRealm2.cancelTransaction();
        }

        RealmContact mRealmContact = getUserInfo(userId);
        if (mRealmContact != null) {
            mRealm2.beginTransaction();
            mRealmContact.setUserOnlineOfflineStatus(userStatus);
            mRealm2.commitTransaction();
        }
    }

    /**
     * Setting IsVovoUser to "No" makes isVOVOUSer return false for this contact, so the VOVO-only
     * queries and the chat list's Personal rows leave it out.
     */
    public void updateIsVOVOUser(String deletedUserId) {

        Realm mRealm2 = RealmController.getInstance().getRealm();

        if (mRealm2.isInTransaction()) {
            mRealm2.cancelTransaction();
        }

        RealmContact mRealmContact = getUserInfo(deletedUserId);

        if (mRealmContact != null) {
            mRealm2.beginTransaction();
            mRealmContact.setIsVovoUser("No");
            mRealm2.commitTransaction();
        }
    }

    /**
     * A contact row decides by its IsVovoUser being exactly "Yes". With no contact row, the id
     * counts as a VOVO user when RealmUnknownController has an entry for it, and with neither the
     * answer is false. getRealmChatList uses this to keep or drop Personal rows.
     */
    public boolean isVOVOUSer(String sourceId) {

        boolean isVOVOUSer = false;
        RealmContact mRealmContact = getUserInfo(sourceId);

        if (mRealmContact != null) {

            //Phone contact Exits
            if (mRealmContact.getIsVovoUser().equals("Yes")) {
                isVOVOUSer = true;
            } else {
                isVOVOUSer = false;
            }

        } else {
            RealmUnknownController mRealmUnknownController = new RealmUnknownController();
            RealmUnknown mRealmUnknown = mRealmUnknownController.getUserInfo(sourceId);
            if (mRealmUnknown != null) {
                //Unknown User
                isVOVOUSer = true;
            }
        }
        return isVOVOUSer;
    }

    /**
     * Replaces the stored number of the contact with this UserId and leaves its other fields
     * alone; nothing happens when no contact matches.
     */
    public void updateContact(String userIdWhoChangedNumber, String newNumber) {
        Realm mRealm2 = RealmController.getInstance().getRealm();

        if (mRealm2.isInTransaction()) {
            mRealm2.cancelTransaction();
        }

        RealmContact mRealmContact = getUserInfo(userIdWhoChangedNumber);

        if (mRealmContact != null) {
            mRealm2.beginTransaction();
            mRealmContact.setContactNumber(newNumber);
            mRealm2.commitTransaction();
        }
    }


    /**
     * Returns the first contact whose QuickBloxId equals the argument exactly, or null.
     */
    public RealmContact getUserInfoByQuickBloxId(String QuickBloxId) {

        Realm mRealm2 = RealmController.getInstance().getRealm();
        RealmQuery<RealmContact> query;
        RealmContact UserInfo;
        query = mRealm2.where(RealmContact.class);
        query.equalTo("QuickBloxId", QuickBloxId);
        UserInfo = query.findFirst();

        return UserInfo;
    }


    public void updateUserQuickBloxId(String userRegistrationId, String quickBloxId) {
        Realm mRealm2 = RealmController.getInstance().getRealm();

        if (mRealm2.isInTransaction()) {
            mRealm2.cancelTransaction();
        }

        RealmContact mRealmContact = getUserInfo(userRegistrationId);

        if (mRealmContact != null) {
            mRealm2.beginTransaction();
            mRealmContact.setQuickBloxId(quickBloxId);
            mRealm2.commitTransaction();
        }
    }

    /**
     * Builds the same kind of query as the group exclusion, but the excluded ids come from the
     * broadcast's member list.
     */
    public RealmResults<RealmContact> getAllContactsExceptMembersFromThisBroadcast(String broadcastId) {

        RealmBroadcastMemberController mRealmBroadcastMemberController = new RealmBroadcastMemberController();
        RealmResults<RealmBroadcastMember> AllBroadcastMembers = mRealmBroadcastMemberController.getAllBroadCastMember(broadcastId);

        Realm mRealm2 = RealmController.getInstance().getRealm();
        RealmQuery<RealmContact> query = mRealm2.where(RealmContact.class);
        for (RealmBroadcastMember mRealmBroadcastMember : AllBroadcastMembers) {
            int i2 = Integer.parseInt("" + mRealmBroadcastMember.getUserRegistrationId());
            query.notEqualTo("UserId", "" + i2);
        }
        query.equalTo("IsVovoUser", "Yes");

        RealmResults<RealmContact> ContactList = query.findAll();
        return ContactList;
    }


    /**
     * True only when the contact exists and its QuickBloxId is neither null, the text "null", nor
     * an empty string.
     */
    public boolean isQBIdPresent(String receiverId) {
        boolean val = false;

        RealmContact mRealmContact = getUserInfo(receiverId);
        if (mRealmContact != null && mRealmContact.getQuickBloxId() != null) {

            if (mRealmContact.getQuickBloxId().equals("null") || mRealmContact.getQuickBloxId().equals("")) {
                val = false;
            } else {
                val = true;
            }
        }
        return val;
    }

}
