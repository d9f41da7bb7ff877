/*
 * Declares Realm accessor pairs for a blocked contact record.
 */
package io.realm;

public interface RealmBlockedUserRealmProxyInterface {
    public int realmGet$BlockContactId();
    public void realmSet$BlockContactId(int value);
    public String realmGet$BlockUserId();
    public void realmSet$BlockUserId(String value);
    public String realmGet$UserRegistrationId();
    public void realmSet$UserRegistrationId(String value);
    /**
     * Stored as a long rather than as text, so records sort numerically by this value.
     */
    public long realmGet$timeStamp();
    public void realmSet$timeStamp(long value);
}
