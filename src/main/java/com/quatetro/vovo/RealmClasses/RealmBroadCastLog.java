/*
 * Carries one broadcast log entry: the broadcast's id, an admin and a member registration id, a
 * flag, and the date and time kept as separate strings. It is a plain class with paired getters
 * and setters and, unlike the Realm classes beside it, does not extend RealmObject.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.annotations.PrimaryKey;

public class RealmBroadCastLog {

    /**
     * Marked as the key field; nothing here assigns it, so it stays 0 until setBroadCastLogId is
     * called.
     */
    @PrimaryKey
    private int BroadCastLogId;

    /**
     * Held as a String while RealmBroadcast uses an int id, so matching the two needs a
     * conversion, e.g. 12 to "12".
     */
    private String BroadCastId;

    private String MemberUserRegistrationId;

    private String AdminUserRegistrationId;

    /**
     * Date and Time are free-form strings, so sorting or comparing entries depends on the text
     * format callers write.
     */
    private String Date;

    private String Time;
    private String Flag;

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getAdminUserRegistrationId() {
        return AdminUserRegistrationId;
    }

    public void setAdminUserRegistrationId(String adminUserRegistrationId) {
        AdminUserRegistrationId = adminUserRegistrationId;
    }

    public String getBroadCastId() {
        return BroadCastId;
    }

    public void setBroadCastId(String broadCastId) {
        BroadCastId = broadCastId;
    }

    public int getBroadCastLogId() {
        return BroadCastLogId;
    }

    public void setBroadCastLogId(int broadCastLogId) {
        BroadCastLogId = broadCastLogId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getMemberUserRegistrationId() {
        return MemberUserRegistrationId;
    }

    public void setMemberUserRegistrationId(String memberUserRegistrationId) {
        MemberUserRegistrationId = memberUserRegistrationId;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
