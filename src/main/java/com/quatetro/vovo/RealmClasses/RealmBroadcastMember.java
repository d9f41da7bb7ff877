/*
 * Persists one membership row linking a user registration id to a broadcast id; a broadcast with
 * three members takes three rows sharing the same BroadcastId.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmBroadcastMember extends RealmObject {
    /**
     * Row key separate from the broadcast id; callers must choose a distinct value for each row
     * because Realm does not generate it.
     */
    @PrimaryKey
    private int BroadcastMemberId;
    private String UserRegistrationId;

    /**
     * A plain string copy of RealmBroadcast's int key, not a Realm link, so deleting a broadcast
     * leaves these rows in place unless they are removed as well.
     */
    private String BroadcastId;


    public String getUserRegistrationId() {
        return UserRegistrationId;
    }

    public void setUserRegistrationId(String userRegistrationId) {
        UserRegistrationId = userRegistrationId;
    }


    public String getBroadcastId() {
        return BroadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        BroadcastId = broadcastId;
    }

    public int getBroadcastMemberId() {
        return BroadcastMemberId;
    }

    public void setBroadcastMemberId(int broadcastMemberId) {
        BroadcastMemberId = broadcastMemberId;
    }
}
