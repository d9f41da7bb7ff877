/*
 * Realm record of a contact entry, keyed by UserId. It holds phone details, a display picture,
 * presence and an unread count, all as strings. Realm builds instances through the no-argument
 * constructor, while app code can use the eleven-argument constructor or the setters.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmUnknown extends RealmObject {

    private String ContactNumber;
    private String DisplayPictureUrl;
    /**
     * A plain int with no key or index; it stays 0 when only the no-argument constructor is used.
     */
    private int id;
    private String IsVovoUser;
    private String PhoneLabel;
    private String PhoneType;
    private String PhotoUpdateTS;
    private String Status;
    /**
     * Stored as a string, so callers must parse it, and a null or non-numeric value makes
     * Integer.parseInt throw.
     */
    private String UnseenMessageCount;
    private String Usercode;
    /**
     * Primary key: a plain copyToRealm of a second record with an existing UserId fails with a
     * primary-key violation instead of replacing the stored row.
     */
    @PrimaryKey
    private String UserId;
    private String UserOnlineOfflineStatus;
    private String QuickBloxId;

    public String getUserOnlineOfflineStatus() {
        return UserOnlineOfflineStatus;
    }

    public void setUserOnlineOfflineStatus(String userOnlineOfflineStatus) {
        UserOnlineOfflineStatus = userOnlineOfflineStatus;
    }

    public String getQuickBloxId() {
        return QuickBloxId;
    }

    public void setQuickBloxId(String quickBloxId) {
        QuickBloxId = quickBloxId;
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

    public void setIsVovoUser(String IsVovoUser) {
        this.IsVovoUser = IsVovoUser;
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
     * Sets every field except UserOnlineOfflineStatus and QuickBloxId, which stay null until their
     * setters are called.
     */
    public RealmUnknown(String ContactNumber, String DisplayPictureUrl, int id, String IsVovoUser, String PhoneLabel, String PhoneType, String PhotoUpdateTS, String Status, String UnseenMessageCount, String Usercode, String UserId) {
        this.ContactNumber = ContactNumber;
        this.DisplayPictureUrl = DisplayPictureUrl;
        this.id = id;
        this.IsVovoUser = IsVovoUser;
        this.PhoneLabel = PhoneLabel;
        this.PhoneType = PhoneType;
        this.PhotoUpdateTS = PhotoUpdateTS;
        this.Status = Status;
        this.UnseenMessageCount = UnseenMessageCount;
        this.Usercode = Usercode;
        this.UserId = UserId;
    }

    /**
     * Realm needs a public no-argument constructor to create instances when it reads stored
     * records back.
     */
    public RealmUnknown() {
    }
}
