/*
 * Declares Realm accessor pairs for a broadcast member record.
 */
package io.realm;

public interface RealmBroadcastMemberRealmProxyInterface {
    public int realmGet$BroadcastMemberId();
    public void realmSet$BroadcastMemberId(int value);
    /**
     * A String here, while the broadcast record stores BroadcastId as an int.
     */
    public String realmGet$BroadcastId();
    public void realmSet$BroadcastId(String value);
    public String realmGet$UserRegistrationId();
    public void realmSet$UserRegistrationId(String value);
}
