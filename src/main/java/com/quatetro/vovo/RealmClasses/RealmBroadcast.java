/*
 * Persists a broadcast list: its int key, a user registration id, a name, a photo string, and the
 * date and time as separate strings. Membership lives in separate RealmBroadcastMember rows that
 * hold this key as a String.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmBroadcast extends RealmObject {
    /**
     * Assigned by callers, not by Realm; RealmBroadcastMember.BroadcastId stores this value as
     * text, so lookups must convert, e.g. 12 to "12".
     */
    @PrimaryKey
    private int BroadcastId;
    private String UserRegistrationId;

    private String BroadcastName;

    private String Photo;

    /**
     * Date and time are separate strings, not a Date, so ordering broadcasts by them depends on
     * the text format.
     */
    private String Date;

    private String Time;


    public int getBroadcastId() {
        return BroadcastId;
    }

    public void setBroadcastId(int broadcastId) {
        BroadcastId = broadcastId;
    }

    public String getBroadcastName() {
        return BroadcastName;
    }

    public void setBroadcastName(String broadcastName) {
        BroadcastName = broadcastName;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getUserRegistrationId() {
        return UserRegistrationId;
    }

    public void setUserRegistrationId(String userRegistrationId) {
        UserRegistrationId = userRegistrationId;
    }
}
