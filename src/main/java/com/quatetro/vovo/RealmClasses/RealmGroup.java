/*
 * Persists a chat group: a name, the creation date and time as separate strings, a profile photo
 * string, a user registration id and an int primary key. It has only paired getters and setters.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmGroup extends RealmObject {
    private String GroupName;

    /**
     * Date and time are kept as separate strings, so sorting groups by creation needs parsing.
     */
    private String CreatedDate;

    private String CreatedTime;

    /**
     * Key supplied by callers; two groups given the same id collide in Realm, failing a plain
     * insert or replacing the row on an insert-or-update.
     */
    @PrimaryKey
    private int GroupId;

    public String getProfilePhoto() {
        return ProfilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        ProfilePhoto = profilePhoto;
    }

    private String ProfilePhoto;

    public String getUserRegistrationId() {
        return UserRegistrationId;
    }

    public void setUserRegistrationId(String userRegistrationId) {
        UserRegistrationId = userRegistrationId;
    }

    /**
     * Declared below its accessors like ProfilePhoto; where a field sits in the class does not
     * change how Realm stores it.
     */
    private String UserRegistrationId;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }


}
