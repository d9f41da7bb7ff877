/*
 * Persists one entry of the chat list: a Type string, a source id, the last message id and its
 * Date, a sender number and profile, an unseen count and a typing flag. Its key is a long, unlike
 * the int keys of the other Realm classes here.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RealmChatList extends RealmObject {
    /**
     * Realm needs a public no-argument constructor, and this is the only constructor; it sets
     * isTyping to false, which a boolean field already holds by default.
     */
    public RealmChatList() {
        setTyping(false);
    }

    /**
     * Long key assigned by callers; Realm enforces uniqueness but does not generate values.
     */
    @PrimaryKey
    private long ChatListId;
    private String Type;
    private String SourceId;
    /**
     * A String, not a number, so callers must parse it before counting, e.g. "3" to 3, and handle
     * null on a row where it was never set.
     */
    private String UnseenMessageCount;

    private int MessageId;

    /**
     * java.util.Date is stored by Realm as a timestamp, so rows can be sorted on it directly,
     * unlike the string dates in the other classes.
     */
    private Date DateTime;

    private String SenderNumber;


    private String SenderProfile;
    /**
     * Because the field is named isTyping, the accessors are isTyping() and setTyping() rather
     * than getIsTyping().
     */
    private boolean isTyping;


    public boolean isTyping() {
        return isTyping;
    }

    public void setTyping(boolean typing) {
        isTyping = typing;
    }

    public int getMessageId() {
        return MessageId;
    }

    public void setMessageId(int messageId) {
        MessageId = messageId;
    }

    public Date getDateTime() {
        return DateTime;
    }

    public void setDateTime(Date dateTime) {
        DateTime = dateTime;
    }

    public String getSenderNumber() {
        return SenderNumber;
    }

    public void setSenderNumber(String senderNumber) {
        SenderNumber = senderNumber;
    }

    public String getSenderProfile() {
        return SenderProfile;
    }

    public void setSenderProfile(String senderProfile) {
        SenderProfile = senderProfile;
    }


    public long getChatListId() {
        return ChatListId;
    }

    public void setChatListId(long chatListId) {
        ChatListId = chatListId;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUnseenMessageCount() {
        return UnseenMessageCount;
    }

    public void setUnseenMessageCount(String unseenMessageCount) {
        UnseenMessageCount = unseenMessageCount;
    }
}
