/*
 * Defines a group-membership record kept in Realm, holding a group id, a contact string, a
 * registration id, a type and a profile photo, keyed by an int GroupMemberId. The public getters
 * and setters route through realmGet$/realmSet$, so a managed proxy can redirect them to the
 * database. The bodies here serve unmanaged instances. The only constructor injects the Realm
 * context when the instance is a proxy.
 */
package com.quatetro.vovo.Model;

import io.realm.GroupMemberRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class GroupMember extends RealmObject implements GroupMemberRealmProxyInterface {
    /**
     * Contact here is a plain String, not a link to the Contact model, so Realm keeps no relation
     * between the two.
     */
    private String Contact;
    private String GroupId;
    /**
     * Primary key: GroupMemberId must be distinct among stored members, and the default of 0
     * counts as a value like any other.
     */
    @PrimaryKey
    private int GroupMemberId;
    private String ProfilePhoto;
    private String Type;
    private String UserRegistrationId;

    /**
     * Setters accept null and store the value as given; on a managed object they must run inside a
     * Realm write transaction.
     */
    public void setGroupId(String groupId) {
        realmSet$GroupId(groupId);
    }

    public int getGroupMemberId() {
        return realmGet$GroupMemberId();
    }

    public void setGroupMemberId(int GroupMemberId) {
        realmSet$GroupMemberId(GroupMemberId);
    }

    public String getType() {
        return realmGet$Type();
    }

    public void setType(String type) {
        realmSet$Type( type);
    }

    public String getUserRegistrationId() {
        return realmGet$UserRegistrationId();
    }

    public void setUserRegistrationId(String userRegistrationId) {
        realmSet$UserRegistrationId( userRegistrationId);
    }

    public String getContact() {
        return realmGet$Contact();
    }

    public void setContact(String contact) {
        realmSet$Contact( contact);
    }

    /**
     * Sets no fields, so every String starts null and GroupMemberId starts at 0 until a setter is
     * called.
     */
    public GroupMember() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calling through this.realmGet$ behaves the same as the unqualified calls above; a proxy's
     * override still applies.
     */
    public String getGroupId() {
        return this.realmGet$GroupId();
    }

    public String getProfilePhoto() {
        return this.realmGet$ProfilePhoto();
    }

    public void setProfilePhoto(String profilePhoto) {
        this.realmSet$ProfilePhoto(profilePhoto);
    }

    @Override
    public String realmGet$Contact() {
        return Contact;
    }

    @Override
    public String realmGet$GroupId() {
        return GroupId;
    }

    @Override
    public int realmGet$GroupMemberId() {
        return GroupMemberId;
    }

    @Override
    public String realmGet$ProfilePhoto() {
        return ProfilePhoto;
    }

    @Override
    public String realmGet$Type() {
        return Type;
    }

    @Override
    public String realmGet$UserRegistrationId() {
        return UserRegistrationId;
    }

    @Override
    public void realmSet$Contact(String Contact) {
        this.Contact = Contact;
    }

    @Override
    public void realmSet$GroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    @Override
    public void realmSet$GroupMemberId(int GroupMemberId) {
        this.GroupMemberId = GroupMemberId;
    }

    @Override
    public void realmSet$ProfilePhoto(String ProfilePhoto) {
        this.ProfilePhoto = ProfilePhoto;
    }

    @Override
    public void realmSet$Type(String Type) {
        this.Type = Type;
    }

    @Override
    public void realmSet$UserRegistrationId(String UserRegistrationId) {
        this.UserRegistrationId = UserRegistrationId;
    }
}
