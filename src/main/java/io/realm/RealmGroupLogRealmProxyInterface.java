/*
 * Declares Realm accessor pairs for a group log record that holds a group id, two registration
 * ids, a flag, and a date and time as Strings.
 */
package io.realm;

public interface RealmGroupLogRealmProxyInterface {
    public int realmGet$GroupLogId();
    public void realmSet$GroupLogId(int value);
    /**
     * A String here, while the group record keeps GroupId as an int, so joining the two needs a
     * conversion.
     */
    public String realmGet$GroupId();
    public void realmSet$GroupId(String value);
    public String realmGet$MemberUserRegistrationId();
    public void realmSet$MemberUserRegistrationId(String value);
    public String realmGet$AdminUserRegistrationId();
    public void realmSet$AdminUserRegistrationId(String value);
    public String realmGet$Flag();
    public void realmSet$Flag(String value);
    public String realmGet$Date();
    public void realmSet$Date(String value);
    public String realmGet$Time();
    public void realmSet$Time(String value);
}
