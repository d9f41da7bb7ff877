/*
 * Declares Realm accessor pairs for a chat list entry that mixes numeric ids, String fields, a
 * java.util.Date and a boolean.
 */
package io.realm;

import java.util.Date;

public interface RealmChatListRealmProxyInterface {
    public long realmGet$ChatListId();
    public void realmSet$ChatListId(long value);
    public String realmGet$SourceId();
    public void realmSet$SourceId(String value);
    public String realmGet$Type();
    public void realmSet$Type(String value);
    public int realmGet$MessageId();
    public void realmSet$MessageId(int value);
    public String realmGet$SenderNumber();
    public void realmSet$SenderNumber(String value);
    public String realmGet$SenderProfile();
    public void realmSet$SenderProfile(String value);
    /**
     * A String here too, matching the contact records, so it is parsed before any counting.
     */
    public String realmGet$UnseenMessageCount();
    public void realmSet$UnseenMessageCount(String value);
    /**
     * A java.util.Date, so entries sort by time without parsing, unlike the records that keep date
     * and time as Strings.
     */
    public Date realmGet$DateTime();
    public void realmSet$DateTime(Date value);
    public boolean realmGet$isTyping();
    public void realmSet$isTyping(boolean value);
}
