/*
 * Persists one block record in Realm, pairing a user registration id with a blocked user id and a
 * long timestamp. It has only paired getters and setters, and callers supply the int key and the
 * timestamp themselves.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmBlockedUser extends RealmObject {

    /**
     * Realm keeps this unique per row but does not generate it; a duplicate value fails on a plain
     * insert and overwrites the old row on an insert-or-update.
     */
    @PrimaryKey
    private int BlockContactId;
    private String UserRegistrationId;
    private String BlockUserId;
    private long timeStamp;


    public int getBlockContactId() {
        return BlockContactId;
    }

    public void setBlockContactId(int blockContactId) {
        BlockContactId = blockContactId;
    }

    public String getUserRegistrationId() {
        return UserRegistrationId;
    }

    public void setUserRegistrationId(String userRegistrationId) {
        UserRegistrationId = userRegistrationId;
    }

    public String getBlockUserId() {
        return BlockUserId;
    }

    public void setBlockUserId(String blockUserId) {
        BlockUserId = blockUserId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
