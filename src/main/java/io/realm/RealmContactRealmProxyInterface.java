/*
 * Declares Realm accessor pairs for a contact record with the same fields as
 * ContactRealmProxyInterface plus QuickBloxId.
 */
package io.realm;

public interface RealmContactRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$DisplayPictureUrl();
    public void realmSet$DisplayPictureUrl(String value);
    public String realmGet$ContactName();
    public void realmSet$ContactName(String value);
    public String realmGet$ContactNumber();
    public void realmSet$ContactNumber(String value);
    public String realmGet$Status();
    public void realmSet$Status(String value);
    public String realmGet$QuickBloxId();
    public void realmSet$QuickBloxId(String value);
    public String realmGet$UserOnlineOfflineStatus();
    public void realmSet$UserOnlineOfflineStatus(String value);
    public String realmGet$PhoneType();
    public void realmSet$PhoneType(String value);
    public String realmGet$PhoneLabel();
    public void realmSet$PhoneLabel(String value);
    /**
     * A String rather than a boolean, so checks on it compare text.
     */
    public String realmGet$IsVovoUser();
    public void realmSet$IsVovoUser(String value);
    public String realmGet$UnseenMessageCount();
    public void realmSet$UnseenMessageCount(String value);
    /**
     * Kept as a String, so comparing values needs parsing first: as text, "9" sorts after "10".
     */
    public String realmGet$PhotoUpdateTS();
    public void realmSet$PhotoUpdateTS(String value);
    public String realmGet$UserId();
    public void realmSet$UserId(String value);
    public String realmGet$Usercode();
    public void realmSet$Usercode(String value);
}
