/*
 * Saves a broadcast list from a server response into Realm and reads it back by id. SaveBroadcast
 * first commits the broadcast row in its own transaction. It then writes each member in a separate
 * transaction through RealmBroadcastMemberController.
 */
package com.quatetro.vovo.RealmController;

import com.quatetro.vovo.Model.CreateBroadcastResponse;
import com.quatetro.vovo.RealmClasses.RealmBroadcast;
import com.quatetro.vovo.RealmClasses.RealmBroadcastMember;
import com.quatetro.vovo.fragments.ChatListFragment;
import com.quatetro.vovo.realm.RealmController;

import io.realm.RealmQuery;

public class RealmBroadcastController {

    public static boolean SaveBroadcast(String userId, CreateBroadcastResponse.Datum datum) {
        boolean saved = true;
        try {
            RealmBroadcast mRealmBroadcast = new RealmBroadcast();
            // A non-numeric BroadCastId makes parseInt throw; the catch then returns false before
            // anything is written.
            mRealmBroadcast.setBroadcastId(Integer.parseInt(datum.getBroadCastId()));
            mRealmBroadcast.setBroadcastName(datum.getBroadCastName());
            if(datum.getProfilePhoto() !=null)
                mRealmBroadcast.setPhoto(datum.getProfilePhoto().toString());
            mRealmBroadcast.setUserRegistrationId(userId);
            ChatListFragment.realm = RealmController.getInstance().getRealm();
            if (!ChatListFragment.realm.isInTransaction()) {
                ChatListFragment.realm.beginTransaction();
            }
            ChatListFragment.realm.copyToRealm(mRealmBroadcast);
            ChatListFragment.realm.commitTransaction();
            // Members are written after the broadcast commit, so a failure here leaves the
            // broadcast and any earlier members stored, even though the method returns false.
            for (int i = 0; i < datum.getMembers().size(); i++) {
                RealmBroadcastMember mRealmBroadcastMember = new RealmBroadcastMember();
                mRealmBroadcastMember.setBroadcastMemberId(Integer.parseInt(datum.getMembers().get(i).getBroadCastMemberId()));
                mRealmBroadcastMember.setUserRegistrationId(datum.getMembers().get(i).getUserRegistrationId());
                mRealmBroadcastMember.setBroadcastId(datum.getBroadCastId());
                RealmBroadcastMemberController mRealmBroadcastMemberController = new RealmBroadcastMemberController();
                // The saving user is left out by exact string match: with userId "5" and members
                // "5" and "7", only the member "7" is stored.
                if (!userId.equals(datum.getMembers().get(i).getUserRegistrationId()))
                    mRealmBroadcastMemberController.addBroadcastMember(mRealmBroadcastMember);
            }
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
        }
        return saved;
    }

    /**
     * Uses ChatListFragment.realm as an earlier call left it rather than fetching a Realm, and
     * returns null when no broadcast has this id.
     */
    public RealmBroadcast getBroadcast(String sourceId) {

        RealmQuery<RealmBroadcast> queryGetChatRec = ChatListFragment.realm.where(RealmBroadcast.class);
        queryGetChatRec.equalTo("BroadcastId", Integer.parseInt(sourceId));
        RealmBroadcast ChatRecord = queryGetChatRec.findFirst();
        return ChatRecord;
    }
}
