/*
 * Defines a contact record kept in a Realm database: text fields for name, number, picture URL,
 * presence, status and user codes, keyed by an int id. The public getters and setters never touch
 * the fields directly. They call the matching realmGet$/realmSet$ pair. On an unmanaged instance
 * those methods read and write the plain fields, and once the object is managed a Realm proxy
 * subclass overrides them to reach the stored row. Both constructors give a proxy its Realm
 * context before anything else runs.
 */
package com.quatetro.vovo.Model;

import io.realm.ContactRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java object serialization; every field is a String or an
 * int, so no field needs special handling.
 */
public class Contact extends RealmObject implements Serializable, ContactRealmProxyInterface {

    private String ContactName;
    private String ContactNumber;
    private String DisplayPictureUrl;
    /**
     * Realm primary key, so two stored Contact objects cannot share an id value; both the
     * constructor and setId set it through realmSet$id.
     */
    @PrimaryKey
    private int id;
    /**
     * Values such as IsVovoUser and UnseenMessageCount are held as text, so callers compare or
     * parse strings rather than booleans or numbers.
     */
    private String IsVovoUser;
    private String PhoneLabel;
    private String PhoneType;
    private String PhotoUpdateTS;
    private String Status;
    private String UnseenMessageCount;
    private String Usercode;
    private String UserId;
    /**
     * UserOnlineOfflineStatus is the one field the 12-argument constructor leaves unset; it stays
     * null until setUserOnlineOfflineStatus is called.
     */
    private String UserOnlineOfflineStatus;

    /**
     * Each public accessor delegates to its realmGet$ or realmSet$ method rather than the field,
     * so on a managed object the value comes from the database and a change is written there,
     * which Realm allows only inside a write transaction.
     */
    public String getUserOnlineOfflineStatus() {
        return realmGet$UserOnlineOfflineStatus();
    }

    public void setUserOnlineOfflineStatus(String userOnlineOfflineStatus) {
        realmSet$UserOnlineOfflineStatus(userOnlineOfflineStatus);
    }

    public String getContactName() {
        return realmGet$ContactName();
    }

    public void setContactName(String contactName) {
        realmSet$ContactName( contactName);
    }

    public String getContactNumber() {
        return realmGet$ContactNumber();
    }

    public void setContactNumber(String contactNumber) {
        realmSet$ContactNumber( contactNumber);
    }

    public String getDisplayPictureUrl() {
        return realmGet$DisplayPictureUrl();
    }

    public void setDisplayPictureUrl(String displayPictureUrl) {
        realmSet$DisplayPictureUrl( displayPictureUrl);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id( id);
    }

    public String getIsVovoUser() {
        return realmGet$IsVovoUser();
    }

    public void setIsVovoUser(String isVovoUser) {
        realmSet$IsVovoUser( isVovoUser);
    }

    public String getPhoneLabel() {
        return realmGet$PhoneLabel();
    }

    public void setPhoneLabel(String phoneLabel) {
        realmSet$PhoneLabel( phoneLabel);
    }

    public String getPhoneType() {
        return realmGet$PhoneType();
    }

    public void setPhoneType(String phoneType) {
        realmSet$PhoneType( phoneType);
    }

    public String getPhotoUpdateTS() {
        return realmGet$PhotoUpdateTS();
    }

    public void setPhotoUpdateTS(String photoUpdateTS) {
        realmSet$PhotoUpdateTS( photoUpdateTS);
    }

    public String getStatus() {
        return realmGet$Status();
    }

    public void setStatus(String status) {
        realmSet$Status( status);
    }

    public String getUnseenMessageCount() {
        return realmGet$UnseenMessageCount();
    }

    public void setUnseenMessageCount(String unseenMessageCount) {
        realmSet$UnseenMessageCount( unseenMessageCount);
    }

    public String getUsercode() {
        return realmGet$Usercode();
    }

    public void setUsercode(String usercode) {
        realmSet$Usercode( usercode);
    }

    public String getUserId() {
        return realmGet$UserId();
    }

    public void setUserId(String userId) {
        realmSet$UserId( userId);
    }


    /**
     * Arguments follow field order except the presence field: for example id is the fourth
     * argument and UserId the last.
     */
    public Contact(String contactName, String contactNumber, String displayPictureUrl, int id, String isVovoUser, String phoneLabel, String phoneType, String photoUpdateTS, String status, String unseenMessageCount, String usercode, String userId) {
        // The context is injected first so that, when this runs as a proxy, the realmSet$ calls
        // below already have their Realm context in place.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$ContactName(contactName);
        realmSet$ContactNumber(contactNumber);
        realmSet$DisplayPictureUrl(displayPictureUrl);
        realmSet$id(id);
        realmSet$IsVovoUser(isVovoUser);
        realmSet$PhoneLabel(phoneLabel);
        realmSet$PhoneType(phoneType);
        realmSet$PhotoUpdateTS(photoUpdateTS);
        realmSet$Status(status);
        realmSet$UnseenMessageCount(unseenMessageCount);
        realmSet$Usercode(usercode);
        realmSet$UserId(userId);
    }

    /**
     * No-argument constructor of the kind Realm needs to create instances; it sets nothing, so
     * every String starts null and id starts at 0.
     */
    public Contact() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * These bodies are the unmanaged path: for a managed object the proxy's overrides run instead,
     * so the plain fields are not where its stored values live.
     */
    @Override
    public String realmGet$ContactName() {
        return ContactName;
    }

    @Override
    public String realmGet$ContactNumber() {
        return ContactNumber;
    }

    @Override
    public String realmGet$DisplayPictureUrl() {
        return DisplayPictureUrl;
    }

    @Override
    public String realmGet$IsVovoUser() {
        return IsVovoUser;
    }

    @Override
    public String realmGet$PhoneLabel() {
        return PhoneLabel;
    }

    @Override
    public String realmGet$PhoneType() {
        return PhoneType;
    }

    @Override
    public String realmGet$PhotoUpdateTS() {
        return PhotoUpdateTS;
    }

    @Override
    public String realmGet$Status() {
        return Status;
    }

    @Override
    public String realmGet$UnseenMessageCount() {
        return UnseenMessageCount;
    }

    @Override
    public String realmGet$UserId() {
        return UserId;
    }

    @Override
    public String realmGet$UserOnlineOfflineStatus() {
        return UserOnlineOfflineStatus;
    }

    @Override
    public String realmGet$Usercode() {
        return Usercode;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    /**
     * Setters store the reference as given, with no null check or trimming, so null is accepted
     * for every String field.
     */
    @Override
    public void realmSet$ContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    @Override
    public void realmSet$ContactNumber(String ContactNumber) {
        this.ContactNumber = ContactNumber;
    }

    @Override
    public void realmSet$DisplayPictureUrl(String DisplayPictureUrl) {
        this.DisplayPictureUrl = DisplayPictureUrl;
    }

    @Override
    public void realmSet$IsVovoUser(String IsVovoUser) {
        this.IsVovoUser = IsVovoUser;
    }

    @Override
    public void realmSet$PhoneLabel(String PhoneLabel) {
        this.PhoneLabel = PhoneLabel;
    }

    @Override
    public void realmSet$PhoneType(String PhoneType) {
        this.PhoneType = PhoneType;
    }

    @Override
    public void realmSet$PhotoUpdateTS(String PhotoUpdateTS) {
        this.PhotoUpdateTS = PhotoUpdateTS;
    }

    @Override
    public void realmSet$Status(String Status) {
        this.Status = Status;
    }

    @Override
    public void realmSet$UnseenMessageCount(String UnseenMessageCount) {
        this.UnseenMessageCount = UnseenMessageCount;
    }

    @Override
    public void realmSet$UserId(String UserId) {
        this.UserId = UserId;
    }

    @Override
    public void realmSet$UserOnlineOfflineStatus(String UserOnlineOfflineStatus) {
        this.UserOnlineOfflineStatus = UserOnlineOfflineStatus;
    }

    @Override
    public void realmSet$Usercode(String Usercode) {
        this.Usercode = Usercode;
    }

    /**
     * Plain assignment that takes any int, including 0 or a negative value; keeping ids distinct
     * is left to whoever stores the object.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
