/*
 * Static and instance helpers that add, delete and look up blocked users. Each first copies the
 * Realm from RealmController into the shared ChatListFragment.realm field and then works through
 * that field. Writes begin a transaction only when none is active and commit at the end, so a
 * transaction already open on that Realm is committed, or for a delete cancelled, by these calls.
 * Rows are matched by BlockContactId to delete, by BlockUserId to check or fetch, and by
 * ContactUserId for one lookup.
 */
package com.quatetro.vovo.RealmController;

import com.quatetro.vovo.RealmClasses.RealmBlockedUser;
import com.quatetro.vovo.fragments.ChatListFragment;
import com.quatetro.vovo.realm.RealmController;

import io.realm.RealmQuery;
import io.realm.RealmResults;

public class RealmBlockUserController {
    public static void addBlockUser(RealmBlockedUser mRealmBlockedUser) {
        ChatListFragment.realm = RealmController.getInstance().getRealm();
        if (!ChatListFragment.realm.isInTransaction()) {
            ChatListFragment.realm.beginTransaction();
        }
        ChatListFragment.realm.copyToRealm(mRealmBlockedUser);
        ChatListFragment.realm.commitTransaction();
    }
    public static void deleteBlockUserById(int blockId) {
        ChatListFragment.realm = RealmController.getInstance().getRealm();
        if (!ChatListFragment.realm.isInTransaction()) {
            ChatListFragment.realm.beginTransaction();
        }
        // Discard whatever is pending and start a fresh transaction for the delete
        ChatListFragment.realm.cancelTransaction();
        ChatListFragment.realm.beginTransaction();
        RealmQuery<RealmBlockedUser> getAllBlockUsersQuery = ChatListFragment.realm.where(RealmBlockedUser.class);
        // findFirst returns null when no row has this BlockContactId, so an unknown id deletes
        // nothing but still commits an empty transaction.
        final RealmBlockedUser mRealmBlockedUser = getAllBlockUsersQuery.equalTo("BlockContactId", blockId).findFirst();
        if (mRealmBlockedUser != null) {
            mRealmBlockedUser.deleteFromRealm();
        }
        ChatListFragment.realm.commitTransaction();
    }
    public static boolean checkIfUserExistInBlockedList(final String BlockUserId){
        boolean exists = false;
        // A null id returns false without touching the Realm, so the shared realm field keeps its
        // earlier value.
        if(BlockUserId!=null) {
            ChatListFragment.realm = RealmController.getInstance().getRealm();
            final RealmBlockedUser mRealmBlockedUser = ChatListFragment.realm.where(RealmBlockedUser.class).equalTo("BlockUserId", BlockUserId).findFirst();
            if (mRealmBlockedUser != null)
                exists = true;
        }
        return exists;
    }

    public RealmResults<RealmBlockedUser> getAllBlockUserList() {
        ChatListFragment.realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmBlockedUser> getAllBlockUsersQuery = ChatListFragment.realm.where(RealmBlockedUser.class);
        // The returned RealmResults is live: it reflects later inserts and deletes, and it is
        // usable only while that Realm stays open.
        final RealmResults<RealmBlockedUser> mRealmBlockedUsers = getAllBlockUsersQuery.findAll();
        return mRealmBlockedUsers;
    }

    public RealmBlockedUser getBlockedUserByContactUserId(int contactUserId) {
        ChatListFragment.realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmBlockedUser> getBlockedUserByContactUserIdQuery = ChatListFragment.realm.where(RealmBlockedUser.class).equalTo("ContactUserId", contactUserId);
        RealmBlockedUser mRealmBlockedUser = getBlockedUserByContactUserIdQuery.findFirst();
        return mRealmBlockedUser;
    }

    public RealmBlockedUser getBlockedUserByUserId(String userId){
        ChatListFragment.realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmBlockedUser> getBlockedUserByUserIdQuery = ChatListFragment.realm.where(RealmBlockedUser.class).equalTo("BlockUserId",userId);
        RealmBlockedUser mRealmBlockedUser = getBlockedUserByUserIdQuery.findFirst();
        return mRealmBlockedUser;
    }
    /**
     * Delegates to getBlockedUserByUserId, so it also reassigns ChatListFragment.realm; unlike
     * checkIfUserExistInBlockedList, it has no null guard before querying.
     */
    public boolean isBlockedUser(String UserId){
        RealmBlockedUser mRealmBlockedUser = getBlockedUserByUserId(UserId);
        return mRealmBlockedUser!=null;
    }
}
