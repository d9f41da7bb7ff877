/*
 * Persists one phone contact with app-side details: name and number, status, display picture url
 * and its update stamp, an app-user flag, phone type and label, unseen count, user id, a QuickBlox
 * id and an online/offline status. Every detail is a String; only the int id, the Realm primary
 * key, is numeric. Instances come either from the empty constructor plus setters or from the full
 * constructor in one call, and the class implements Serializable so it can go through Java
 * serialization.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class RealmContact extends RealmObject implements Serializable {


    private String ContactName;

    private String ContactNumber;

    private String Status;

    private String Usercode;

    /**
     * Realm primary key; the full constructor takes it as its fourth argument, and callers must
     * keep it unique because Realm does not generate it.
     */
    @PrimaryKey
    private int id;

    private String DisplayPictureUrl;

    /**
     * A flag held as text, so checks on it compare strings rather than booleans.
     */
    private String IsVovoUser;

    private String PhoneType;

    private String PhoneLabel;

    /**
     * Photo update stamp kept as a String; deciding which of two stamps is newer needs parsing or
     * a fixed format.
     */
    private String PhotoUpdateTS;

    private String UnseenMessageCount;

    private String UserId;

    /**
     * Identifier for the QuickBlox service, passed as the last argument of the full constructor.
     */
    private String QuickBloxId;

    public String getUserOnlineOfflineStatus() {
        return UserOnlineOfflineStatus;
    }

    public void setUserOnlineOfflineStatus(String userOnlineOfflineStatus) {
        UserOnlineOfflineStatus = userOnlineOfflineStatus;
    }

    /**
     * Declared after its accessors and not set by the full constructor, so a contact built that
     * way holds null here until setUserOnlineOfflineStatus is called.
     */
    private String UserOnlineOfflineStatus;


    public String getQuickBloxId() {
        return QuickBloxId;
    }

    public void setQuickBloxId(String quickBloxId) {
        QuickBloxId = quickBloxId;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getDisplayPictureUrl() {
        return DisplayPictureUrl;
    }

    public void setDisplayPictureUrl(String displayPictureUrl) {
        DisplayPictureUrl = displayPictureUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsVovoUser() {
        return IsVovoUser;
    }

    public void setIsVovoUser(String isVovoUser) {
        IsVovoUser = isVovoUser;
    }

    public String getPhoneLabel() {
        return PhoneLabel;
    }

    public void setPhoneLabel(String phoneLabel) {
        PhoneLabel = phoneLabel;
    }

    public String getPhoneType() {
        return PhoneType;
    }

    public void setPhoneType(String phoneType) {
        PhoneType = phoneType;
    }

    public String getPhotoUpdateTS() {
        return PhotoUpdateTS;
    }

    public void setPhotoUpdateTS(String photoUpdateTS) {
        PhotoUpdateTS = photoUpdateTS;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getUnseenMessageCount() {
        return UnseenMessageCount;
    }

    public void setUnseenMessageCount(String unseenMessageCount) {
        UnseenMessageCount = unseenMessageCount;
    }

    public String getUsercode() {
        return Usercode;
    }

    public void setUsercode(String usercode) {
        Usercode = usercode;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Sets every field except UserOnlineOfflineStatus; the parameters follow a different order
     * from the field declarations, so swapping two of the many String arguments still compiles.
     */
    public RealmContact(String contactName, String contactNumber, String displayPictureUrl, int id, String isVovoUser, String phoneLabel, String phoneType, String photoUpdateTS, String status, String unseenMessageCount, String usercode, String userId, String quickBloxId) {
        ContactName = contactName;
        ContactNumber = contactNumber;
        DisplayPictureUrl = displayPictureUrl;
        this.id = id;
        IsVovoUser = isVovoUser;
        PhoneLabel = phoneLabel;
        PhoneType = phoneType;
        PhotoUpdateTS = photoUpdateTS;
        Status = status;
        UnseenMessageCount = unseenMessageCount;
        Usercode = usercode;
        UserId = userId;
        QuickBloxId = quickBloxId;
    }

    /**
     * Realm requires a public no-argument constructor to build managed instances, and Java
     * supplies none once the full constructor exists, so this one must stay.
     */
    public RealmContact() {

    }
}
