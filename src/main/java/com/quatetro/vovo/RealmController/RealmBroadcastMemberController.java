/*
 * Stores and lists broadcast members in the Realm from RealmController, keeping that Realm in an
 * instance field that both methods reassign.
 */
package com.quatetro.vovo.RealmController;

import com.quatetro.vovo.RealmClasses.RealmBroadcastMember;
import com.quatetro.vovo.realm.RealmController;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class RealmBroadcastMemberController {
    Realm realm = null;

    public void addBroadcastMember(RealmBroadcastMember mRealmBroadcastMember) {
        try {
            realm = RealmController.getInstance().getRealm();
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            realm.copyToRealm(mRealmBroadcastMember);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
    }

    public RealmResults<RealmBroadcastMember> getAllBroadCastMember(String BroadcastId) {
        realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmBroadcastMember> query = realm.where(RealmBroadcastMember.class);
        // Matches BroadcastId as a string, the same string value SaveBroadcast writes into each
        // member.
        query.equalTo("BroadcastId", BroadcastId);
        final RealmResults<RealmBroadcastMember> mRealmBroadcastMember = query.findAll();
        return mRealmBroadcastMember;
    }
}
