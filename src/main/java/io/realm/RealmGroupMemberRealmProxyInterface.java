package io.realm;

/**
 * Realm proxy accessors for RealmGroupMember, with the same fields as GroupMember.
 */
public interface RealmGroupMemberRealmProxyInterface {
    public int realmGet$GroupMemberId();
    public void realmSet$GroupMemberId(int value);
    public String realmGet$GroupId();
    public void realmSet$GroupId(String value);
    public String realmGet$UserRegistrationId();
    public void realmSet$UserRegistrationId(String value);
    public String realmGet$Type();
    public void realmSet$Type(String value);
    public String realmGet$Contact();
    public void realmSet$Contact(String value);
    public String realmGet$ProfilePhoto();
    public void realmSet$ProfilePhoto(String value);
}
