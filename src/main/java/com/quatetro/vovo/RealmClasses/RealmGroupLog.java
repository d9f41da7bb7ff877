/*
 * Persists one Realm record per group event, naming a group, an admin user and a member user, with
 * date, time and flag text, under an int key; each field is a plain getter/setter pair with no
 * validation or conversion.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmGroupLog extends RealmObject {

    /**
     * Realm enforces this key as unique but does not generate it, so an unset log keeps the int
     * default 0 and collides with any other unset log.
     */
    @PrimaryKey
    private int GroupLogId;
    private String GroupId;
    private String AdminUserRegistrationId;
    private String MemberUserRegistrationId;

    /**
     * Date and Time are separate free-form strings, so sorting or range queries on them compare
     * text, not instants.
     */
    private String Date;
    private String Time;
    private String Flag;

    public RealmGroupLog() {


    }

    public int getGroupLogId() {
        return GroupLogId;
    }

    public void setGroupLogId(int groupLogId) {
        GroupLogId = groupLogId;
    }

    public String getAdminUserRegistrationId() {
        return AdminUserRegistrationId;
    }

    public void setAdminUserRegistrationId(String adminUserRegistrationId) {
        AdminUserRegistrationId = adminUserRegistrationId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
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
