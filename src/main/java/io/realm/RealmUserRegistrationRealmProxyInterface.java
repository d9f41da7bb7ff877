/*
 * Declares Realm accessor pairs for a user registration record: an int id and five String fields.
 */
package io.realm;

public interface RealmUserRegistrationRealmProxyInterface {
    /**
     * An int here but a String in the other records, so matching them needs a conversion, e.g. 7
     * to "7".
     */
    public int realmGet$UserRegistrationId();
    public void realmSet$UserRegistrationId(int value);
    public String realmGet$UserCode();
    public void realmSet$UserCode(String value);
    public String realmGet$UserName();
    public void realmSet$UserName(String value);
    public String realmGet$Contact();
    public void realmSet$Contact(String value);
    public String realmGet$ProfilePhoto();
    public void realmSet$ProfilePhoto(String value);
    public String realmGet$Status();
    public void realmSet$Status(String value);
}
