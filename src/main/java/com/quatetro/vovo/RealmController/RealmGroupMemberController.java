/*
 * Reads and writes group member rows in the Realm returned by
 * RealmController.getInstance().getRealm(), matching them by group id, user id and member id. Each
 * write method joins a transaction that is already open instead of cancelling it, so writes a
 * caller left pending are committed together with the member change; only
 * removeGroupMemberByGroupMemberId leaves a joined transaction for its caller to commit. Lookups
 * hand back the query's first match, or null, or its RealmResults directly.
 */
package com.quatetro.vovo.RealmController;

import com.quatetro.vovo.RealmClasses.RealmGroupMember;
import com.quatetro.vovo.realm.RealmController;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class RealmGroupMemberController {

    /**
     * Inserts one member and commits, whether the transaction was opened here or joined.
     */
    public void addGroupMember(final RealmGroupMember mRealmGroupMember) {
        try {
            Realm RealmInstance = RealmController.getInstance().getRealm();
            if (!RealmInstance.isInTransaction()) {
                RealmInstance.beginTransaction();
            }
            RealmInstance.copyToRealm(mRealmGroupMember);

            RealmInstance.commitTransaction();

        } catch (Exception e) {
            e.printStackTrace();
            // A failed insert (e.g. a GroupMemberId already stored) is not left pending.
            if (RealmController.getInstance().getRealm().isInTransaction()) {
                RealmController.getInstance().getRealm().cancelTransaction();
            }
        }
    }

    /**
     * First member of GroupId whose UserRegistrationId equals UserId, or null when none matches.
     */
    public RealmGroupMember getGroupMemberDataByUserId(String GroupId, String UserId) {

        Realm realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmGroupMember> query = realm.where(RealmGroupMember.class);
        query.equalTo("GroupId", GroupId);
        query.equalTo("UserRegistrationId", UserId);
        RealmGroupMember mRealmGroupMember = query.findFirst();
        return mRealmGroupMember;
    }

    /**
     * Deletes every member row of groupId and returns true only when at least one row was removed,
     * so an unknown group gives false.
     */
    public boolean deleteAllGroupMembersByGroupId(String groupId) {
        Realm RealmInstance = RealmController.getInstance().getRealm();
        // Joins an open transaction, as addGroupMember does, so the caller's pending writes are
        // committed with the delete.
        if (!RealmInstance.isInTransaction()) {
            RealmInstance.beginTransaction();
        }
        RealmQuery<RealmGroupMember> query = RealmInstance.where(RealmGroupMember.class);
        query.equalTo("GroupId", groupId);
        RealmResults<RealmGroupMember> mRealmGroupMembers = query.findAll();

        boolean isDeleted = false;
        if (mRealmGroupMembers != null) {
            isDeleted = mRealmGroupMembers.deleteAllFromRealm();
        }

        RealmInstance.commitTransaction();

        return isDeleted;

    }

    /**
     * Every member row of every group, with no filter or sort.
     */
    public RealmResults<RealmGroupMember> getAllGroupMembers() {
        Realm realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmGroupMember> query = realm.where(RealmGroupMember.class);

        RealmResults<RealmGroupMember> mRealmGroupMemberList = query.findAll();
        return mRealmGroupMemberList;
    }


    /**
     * Members of one group, matched on the String GroupId as the save methods store it.
     */
    public RealmResults<RealmGroupMember> getGroupMembersByGroupId(String GroupId) {
        Realm realm = RealmController.getInstance().getRealm();


        RealmQuery<RealmGroupMember> query = realm.where(RealmGroupMember.class);
        query.equalTo("GroupId", GroupId);
        RealmResults<RealmGroupMember> mRealmGroupMembers = query.findAll();

        return mRealmGroupMembers;
    }


    /**
     * First member whose GroupMemberId matches the argument, or null when none does.
     */
    public RealmGroupMember getGroupMmberByGroupMemberId(String GroupMemberId) {
        Realm realm = RealmController.getInstance().getRealm();


        RealmQuery<RealmGroupMember> query = realm.where(RealmGroupMember.class);
        query.equalTo("GroupMemberId", GroupMemberId);
        RealmGroupMember mRealmGroupMember = query.findFirst();
        return mRealmGroupMember;
    }

    /**
     * Deletes the member rows matching both ids, with GroupMemberId parsed to an int, and returns
     * whether any were removed; ("5", "12") deletes rows with GroupId "5" and GroupMemberId 12 and
     * returns false if there were none.
     */
    public boolean removeGroupMemberByGroupMemberId(String groupId, String GroupMemberId) {


        Realm RealmInstance = RealmController.getInstance().getRealm();

        boolean result;

        // The commit happens only when this call began the transaction; a joined transaction stays
        // open for the caller.
        if (!RealmInstance.isInTransaction()) {
            RealmInstance.beginTransaction();
            result = RealmInstance.where(RealmGroupMember.class)
                    .equalTo("GroupId", groupId)
                    .equalTo("GroupMemberId", Integer.parseInt(GroupMemberId))
                    .findAll()
                    .deleteAllFromRealm();
            RealmInstance.commitTransaction();
        } else {
            result = RealmInstance.where(RealmGroupMember.class)
                    .equalTo("GroupId", groupId)
                    .equalTo("GroupMemberId", Integer.parseInt(GroupMemberId))
                    .findAll()
                    .deleteAllFromRealm();
        }

        return result;
    }

    /**
     * Same query as getGroupMemberDataByUserId: the first member of the group with that user id,
     * or null.
     */
    public RealmGroupMember getGroupMmberByGroupIdAndUserId(String GroupId, String UserId) {
        Realm realm = RealmController.getInstance().getRealm();


        RealmQuery<RealmGroupMember> query = realm.where(RealmGroupMember.class);
        query.equalTo("GroupId", GroupId);
        query.equalTo("UserRegistrationId", UserId);
        RealmGroupMember mRealmGroupMember = query.findFirst();
        return mRealmGroupMember;
    }

    /**
     * Replaces the contact number of one member of the group, matched by GroupMemberId parsed to
     * an int; a non-numeric memberid throws NumberFormatException.
     */
    public void updateGroupMemberNumber(String GroupId, String memberid, String Number) {
        Realm realm = RealmController.getInstance().getRealm();

        RealmQuery<RealmGroupMember> query = realm.where(RealmGroupMember.class);
        query.equalTo("GroupId", GroupId);

        query.equalTo("GroupMemberId", Integer.parseInt(memberid));

        // Null when no member matches; then nothing is written.
        RealmGroupMember mRealmGroupMember = query.findFirst();

        if (mRealmGroupMember != null) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }

            // The change is committed together with any writes pending in a joined transaction.
            mRealmGroupMember.setContact(Number);
            realm.copyToRealm(mRealmGroupMember);
            realm.commitTransaction();
        }
    }
}
