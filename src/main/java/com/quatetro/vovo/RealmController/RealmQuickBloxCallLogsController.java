/*
 * Stores, reads, updates and deletes RealmQuickBloxCallLogs rows through the static
 * ChatListFragment.realm field, which is shared with code outside this class. The add, getAll,
 * getById and two update methods first set that field from the RealmController singleton. The two
 * delete methods use the field as it is, so an earlier call must already have set it. The delete
 * and update methods discard any open transaction on the field before starting their own, while
 * the add method joins an open transaction and commits it.
 */
package com.quatetro.vovo.RealmController;

import com.quatetro.vovo.RealmClasses.RealmQuickBloxCallLogs;
import com.quatetro.vovo.fragments.ChatListFragment;
import com.quatetro.vovo.realm.RealmController;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class RealmQuickBloxCallLogsController {

    public static void addRealmQuickBloxCallLogs(RealmQuickBloxCallLogs mRealmQuickBloxCallLogs) {
        // Callable without an instance; an already open transaction is joined and committed
        // together with this insert.
        ChatListFragment.realm = RealmController.getInstance().getRealm();
        if (!ChatListFragment.realm.isInTransaction()) {
            ChatListFragment.realm.beginTransaction();
        }
        ChatListFragment.realm.copyToRealm(mRealmQuickBloxCallLogs);
        ChatListFragment.realm.commitTransaction();
    }

    public void deleteQuickBloxCallLogsById(int QuickBloxCallLogId) {

        // ChatListFragment.realm is not refreshed here, so a preceding call must have set it.
        if (!ChatListFragment.realm.isInTransaction()) {
            ChatListFragment.realm.beginTransaction();
        }

        // Discard any pending changes and start a fresh transaction
        ChatListFragment.realm.cancelTransaction();
        ChatListFragment.realm.beginTransaction();

        RealmQuery<RealmQuickBloxCallLogs> getAllRealmQuickBloxCallLogsQuery = ChatListFragment.realm.where(RealmQuickBloxCallLogs.class);
        // findFirst, so at most one log with this id is removed; an unknown id still commits an
        // empty transaction.
        RealmQuickBloxCallLogs mRealmQuickBloxCallLogs = getAllRealmQuickBloxCallLogsQuery.equalTo(RealmQuickBloxCallLogs.RealmQuickBloxCallLogsColumns.QuickBloxCallLogId.name(), QuickBloxCallLogId).findFirst();
        if(mRealmQuickBloxCallLogs!=null) {
            mRealmQuickBloxCallLogs.deleteFromRealm();
        }
        ChatListFragment.realm.commitTransaction();
    }

    public RealmResults<RealmQuickBloxCallLogs> getAllQuickBloxCallLogs() {
        ChatListFragment.realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmQuickBloxCallLogs> getAllRealmQuickBloxCallLogsQuery = ChatListFragment.realm.where(RealmQuickBloxCallLogs.class);
        // Highest QuickBloxCallLogId first.
        RealmResults<RealmQuickBloxCallLogs> mRealmQuickBloxCallLogsMembers = getAllRealmQuickBloxCallLogsQuery.findAllSorted(String.valueOf(RealmQuickBloxCallLogs.RealmQuickBloxCallLogsColumns.QuickBloxCallLogId),Sort.DESCENDING);
        return mRealmQuickBloxCallLogsMembers;
    }

    public RealmQuickBloxCallLogs getQuickBloxCallLogById(long QuickBloxCallLogId) {
        ChatListFragment.realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmQuickBloxCallLogs> getRealmQuickBloxCallLogQuery = ChatListFragment.realm.where(RealmQuickBloxCallLogs.class);
        // Takes a long id, while deleteQuickBloxCallLogsById takes an int; returns null when no
        // log matches.
        RealmQuickBloxCallLogs mRealmQuickBloxCallLog = getRealmQuickBloxCallLogQuery.equalTo(RealmQuickBloxCallLogs.RealmQuickBloxCallLogsColumns.QuickBloxCallLogId.name(), QuickBloxCallLogId).findFirst();

        return mRealmQuickBloxCallLog;
    }


    public void deleteAllQuickBloxCallLogs() {
        // Relies on ChatListFragment.realm having been set by an earlier call, as
        // deleteQuickBloxCallLogsById does.
        if (!ChatListFragment.realm.isInTransaction()) {
            ChatListFragment.realm.beginTransaction();
        }

        // Discard any pending changes and start a fresh transaction
        ChatListFragment.realm.cancelTransaction();
        ChatListFragment.realm.beginTransaction();

        RealmQuery<RealmQuickBloxCallLogs> getAllRealmQuickBloxCallLogsQuery = ChatListFragment.realm.where(RealmQuickBloxCallLogs.class);
        RealmResults<RealmQuickBloxCallLogs> mRealmQuickBloxCallLogs = getAllRealmQuickBloxCallLogsQuery.findAll();
        if (mRealmQuickBloxCallLogs != null) {
            mRealmQuickBloxCallLogs.deleteAllFromRealm();
        }
        ChatListFragment.realm.commitTransaction();
    }

    public boolean updateCallDuration(long QuickBloxCallLogId, String TimerText) {
        boolean status = false;
        try {
            ChatListFragment.realm = RealmController.getInstance().getRealm();
            if (!ChatListFragment.realm.isInTransaction()) {
                ChatListFragment.realm.beginTransaction();
            }

            // Discard any pending changes and start a fresh transaction
            ChatListFragment.realm.cancelTransaction();
            ChatListFragment.realm.beginTransaction();
            // The lookup reassigns the shared Realm to the same instance; a missing log makes the
            // setter throw, which the catch turns into false after cancelling the transaction.
            RealmQuickBloxCallLogs mRealmQuickBloxCallLogs = getQuickBloxCallLogById(QuickBloxCallLogId);
            // The duration text is stored in ExtraData1.
            mRealmQuickBloxCallLogs.setExtraData1(TimerText);
            ChatListFragment.realm.copyToRealmOrUpdate(mRealmQuickBloxCallLogs);
            ChatListFragment.realm.commitTransaction();
            status = true;
        }catch (Exception ex){
            // Guarded because the exception may come before any transaction is open.
            if (ChatListFragment.realm.isInTransaction()) {
                ChatListFragment.realm.cancelTransaction();
            }
        }
        return status;
    }

    public boolean updateCallType(long QuickBloxCallLogId, String CallType) {
        boolean status = false;
        try {
            ChatListFragment.realm = RealmController.getInstance().getRealm();

            if (!ChatListFragment.realm.isInTransaction()) {
                ChatListFragment.realm.beginTransaction();
            }

            // Discard any pending changes and start a fresh transaction
            ChatListFragment.realm.cancelTransaction();
            ChatListFragment.realm.beginTransaction();
            RealmQuickBloxCallLogs mRealmQuickBloxCallLogs = getQuickBloxCallLogById(QuickBloxCallLogId);
            // Same flow as updateCallDuration, writing CallType instead; a missing log ends in
            // false.
            mRealmQuickBloxCallLogs.setCallType(CallType);
            ChatListFragment.realm.copyToRealmOrUpdate(mRealmQuickBloxCallLogs);
            ChatListFragment.realm.commitTransaction();
            status = true;
        }catch (Exception ex){
            if (ChatListFragment.realm.isInTransaction()) {
                ChatListFragment.realm.cancelTransaction();
            }
        }
        return status;
    }


}
