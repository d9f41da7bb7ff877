/*
 * Declares Realm accessor pairs for a group record: an int id and five String fields.
 */
package io.realm;

public interface RealmGroupRealmProxyInterface {
    /**
     * An int here but a String in the member and log records, so linking them needs a conversion,
     * e.g. 12 to "12".
     */
    public int realmGet$GroupId();
    public void realmSet$GroupId(int value);
    public String realmGet$UserRegistrationId();
    public void realmSet$UserRegistrationId(String value);
    public String realmGet$GroupName();
    public void realmSet$GroupName(String value);
    public String realmGet$CreatedDate();
    public void realmSet$CreatedDate(String value);
    public String realmGet$CreatedTime();
    public void realmSet$CreatedTime(String value);
    public String realmGet$ProfilePhoto();
    public void realmSet$ProfilePhoto(String value);
}
