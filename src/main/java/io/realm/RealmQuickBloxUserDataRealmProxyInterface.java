/*
 * Declares Realm accessor pairs for a record that holds an int record id and two String user ids.
 */
package io.realm;

public interface RealmQuickBloxUserDataRealmProxyInterface {
    public int realmGet$QuickBloxUserDataId();
    public void realmSet$QuickBloxUserDataId(int value);
    public String realmGet$UserId();
    public void realmSet$UserId(String value);
    public String realmGet$QuickBloxUserId();
    public void realmSet$QuickBloxUserId(String value);
}
