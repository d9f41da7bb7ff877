/*
 * Stores one group membership row in Realm: the group, the member's registration id, contact,
 * photo reference and a type string, under a unique int key.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmGroupMember extends RealmObject {

    /**
     * Realm checks uniqueness but the value comes from the caller; with the int default of 0,
     * members stored without an id all share one key.
     */
    @PrimaryKey
    private int GroupMemberId;
    private String GroupId;
    private String UserRegistrationId;
    private String Contact;
    private String ProfilePhoto;
    private String Type;

    /**
     * Realm creates managed objects through this public no-argument constructor, so it must stay
     * even if other constructors are added.
     */
    public RealmGroupMember() {


    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public int getGroupMemberId() {
        return GroupMemberId;
    }

    public void setGroupMemberId(int groupMemberId) {
        GroupMemberId = groupMemberId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUserRegistrationId() {
        return UserRegistrationId;
    }

    public void setUserRegistrationId(String userRegistrationId) {
        UserRegistrationId = userRegistrationId;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getProfilePhoto() {
        return ProfilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        ProfilePhoto = profilePhoto;
    }
}
