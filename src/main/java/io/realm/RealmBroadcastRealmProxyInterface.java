/*
 * Declares Realm accessor pairs for a broadcast record.
 */
package io.realm;

public interface RealmBroadcastRealmProxyInterface {
    /**
     * Date and Time are separate Strings, so putting broadcasts in time order means parsing and
     * combining both.
     */
    public String realmGet$Date();
    public void realmSet$Date(String value);
    /**
     * BroadcastId is the only int field.
     */
    public int realmGet$BroadcastId();
    public void realmSet$BroadcastId(int value);
    public String realmGet$BroadcastName();
    public void realmSet$BroadcastName(String value);
    public String realmGet$Photo();
    public void realmSet$Photo(String value);
    public String realmGet$Time();
    public void realmSet$Time(String value);
    public String realmGet$UserRegistrationId();
    public void realmSet$UserRegistrationId(String value);
}
