/*
 * Declares getter and setter pairs for three fields: an int registration id, a string status, and
 * an int id.
 */
package io.realm;

public interface RealmUserStatusRealmProxyInterface {
    public int realmGet$UserRegistrationId();
    public void realmSet$UserRegistrationId(int value);
    public String realmGet$Status();
    public void realmSet$Status(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
}
