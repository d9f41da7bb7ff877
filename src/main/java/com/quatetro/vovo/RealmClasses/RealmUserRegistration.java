/*
 * Realm record of a registered user's profile: contact, photo, status, user code and name as
 * strings, plus an int registration id. It declares no primary key, so two rows with the same
 * UserRegistrationId can coexist.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.RealmObject;

public class RealmUserRegistration extends RealmObject {
    private String Contact;
    private String ProfilePhoto;
    private String Status;
    private String UserCode;
    private String UserName;
    /**
     * With no primary key, finding a profile by this id needs a query, and saving the same profile
     * again adds a new row rather than replacing the old one.
     */
    private int UserRegistrationId;

    public RealmUserRegistration() {
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public String getProfilePhoto() {
        return ProfilePhoto;
    }

    public void setProfilePhoto(String ProfilePhoto) {
        this.ProfilePhoto = ProfilePhoto;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public int getUserRegistrationId() {
        return UserRegistrationId;
    }

    public void setUserRegistrationId(int UserRegistrationId) {
        this.UserRegistrationId = UserRegistrationId;
    }
}
