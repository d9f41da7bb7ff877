/*
 * Maintains the chat list table in the local Realm database: one RealmChatList row per
 * conversation, found by Type and SourceId, holding the id of its latest message, an unseen count
 * and a DateTime used for newest-first ordering. Each method first fetches the shared Realm from
 * RealmController into the realm field, so the field only holds the most recent handle. Last
 * messages and received-message counts come from RealmMessageController, and the visible list is
 * filtered through RealmContactController and RealmGroupController. Writes end by committing a
 * Realm transaction, and several reuse one that is already open instead of beginning a new one.
 */
package com.quatetro.vovo.RealmController;

import android.util.Log;

import com.quatetro.vovo.RealmClasses.RealmChatList;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.realm.RealmController;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RealmChatListController {

    /**
     * Re-fetched from RealmController at the start of each method and then used for that method's
     * queries and transactions.
     */
    Realm realm;
    /**
     * Shared by the methods that need a conversation's last message or its received-message count.
     */
    RealmMessageController mRealmMessageController = new RealmMessageController();
    private String TAG = "RealmChtLsCntr";

    /**
     * Builds the visible chat list, newest first, leaving out any row whose SourceId is the given
     * user. Personal rows are kept only if the contact counts as a VOVO user, Group rows only if
     * the group still exists, and "broadcast" rows always.
     */
    public List<RealmChatList> getRealmChatList(String userId) {
        realm = RealmController.getInstance().getRealm();

        RealmQuery<RealmChatList> queryChatRec = realm.where(RealmChatList.class);
        queryChatRec.notEqualTo("SourceId", userId);
        // Sorting follows the stored DateTime, which the insert and update path sets from
        // CommonFunctions.getDate().
        RealmResults<RealmChatList> ChatRecordList = queryChatRec.findAllSorted("DateTime", Sort.DESCENDING);
        List<RealmChatList> FilteredChatRecordList = new ArrayList<>();
        // One contact controller serves the whole loop, while a new group controller is created
        // for each Group row.
        RealmContactController mrealmContactController = new RealmContactController();
        if (ChatRecordList != null && ChatRecordList.size() > 0) {

            for (int i = 0; i < ChatRecordList.size(); i++) {
                RealmChatList realmChatListRec = ChatRecordList.get(i);
                // Type matching is case sensitive, and rows whose Type is none of the three values
                // are not added.
                if (realmChatListRec.getType().equals("Personal")) {

                    if (mrealmContactController.isVOVOUSer(realmChatListRec.getSourceId())) {
                        FilteredChatRecordList.add(realmChatListRec);
                    }

                } else if (realmChatListRec.getType().equals("Group")) {
                    RealmGroupController mRealmGroupController = new RealmGroupController();
                    if (mRealmGroupController.isGroupExist(realmChatListRec.getSourceId())) {
                        FilteredChatRecordList.add(realmChatListRec);
                    }
                } else if (realmChatListRec.getType().equals("broadcast")) {
                    FilteredChatRecordList.add(realmChatListRec);
                }
            }
        }

        return FilteredChatRecordList;
    }

    /**
     * Returns every chat list row, newest first, with no filtering; deleteAllChatRec uses it to
     * select all rows.
     */
    public RealmResults<RealmChatList> getRealmChatList2() {

        realm = RealmController.getInstance().getRealm();

        RealmQuery<RealmChatList> queryChatRec = realm.where(RealmChatList.class);
        RealmResults<RealmChatList> ChatRecordList = queryChatRec.findAllSorted("DateTime", Sort.DESCENDING);
        return ChatRecordList;
    }

    /**
     * Returns the first row matching both Type and SourceId, or null when none matches or the
     * query throws; the exception is printed and logged with both keys instead of being passed up.
     */
    public RealmChatList getRealmChatListRecord(String Type, String SourceId) {
        RealmChatList ChatRecord = null;

        try {
            realm = RealmController.getInstance().getRealm();

            RealmQuery<RealmChatList> queryGetChatRec = realm.where(RealmChatList.class);
            queryGetChatRec.equalTo("Type", Type);
            // Concatenating with an empty string turns a null SourceId into the text "null" rather
            // than passing null to the query.
            queryGetChatRec.equalTo("SourceId", "" + SourceId);
            ChatRecord = queryGetChatRec.findFirst();
        } catch (Exception e) {
            e.printStackTrace();

            Log.e(TAG, "problem while getting data in getRealmChatListRecord Type = [" + Type + "] and SourceId=[" + SourceId + "]");
        }

        return ChatRecord;
    }


    /**
     * Removes every row pointing at MessageId; the result comes from deleteAllFromRealm, so it is
     * true only if rows were actually deleted.
     */
    public boolean deleteRealmChatListRecordByMessageId(String MessageId) {

        realm = RealmController.getInstance().getRealm();

        // An open transaction is joined rather than restarted, and the commit below also commits
        // whatever the caller had already put in it.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        RealmQuery<RealmChatList> queryGetChatRec = realm.where(RealmChatList.class);
        queryGetChatRec.equalTo("MessageId", MessageId);
        RealmResults<RealmChatList> ChatRecord = queryGetChatRec.findAll();
        boolean isDeleted = ChatRecord.deleteAllFromRealm();
        realm.commitTransaction();
        return isDeleted;
    }

    /**
     * Works like the delete by message id, but removes every row of one conversation, matched on
     * both Type and SourceId.
     */
    public boolean deleteRealmChatListRecordByGroupIdORFriendId(String ChatType, String GroupIdORFriendId) {

        realm = RealmController.getInstance().getRealm();

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        RealmQuery<RealmChatList> queryGetChatRec = realm.where(RealmChatList.class);
        queryGetChatRec.equalTo("Type", ChatType);
        queryGetChatRec.equalTo("SourceId", GroupIdORFriendId);
        RealmResults<RealmChatList> ChatRecord = queryGetChatRec.findAll();
        boolean isDeleted = ChatRecord.deleteAllFromRealm();
        realm.commitTransaction();
        return isDeleted;
    }

    /**
     * Resets the unseen count of the (Type, SenderId) row to "0"; nothing is written when no such
     * row exists.
     */
    public void setUnseenMsgCount(String Type, String SenderId) {
        realm = RealmController.getInstance().getRealm();
        RealmChatList ChatRecord = getRealmChatListRecord(Type, SenderId);

        if (ChatRecord != null) {
            realm = RealmController.getInstance().getRealm();

            // Any open transaction is cancelled, discarding its uncommitted changes, because Realm
            // throws when beginTransaction is called inside a transaction.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            realm.beginTransaction();
            ChatRecord.setUnseenMessageCount("0");
            realm.copyToRealm(ChatRecord);
            realm.commitTransaction();
        }
    }

    /**
     * Creates or refreshes the chat list row for a conversation so that it points at its latest
     * message. A failed lookup of the latest message is only logged, which leaves LastMessage
     * null, and then no row is written.
     */
    public void insertOupdateRecInChatList(String ChatTypeString, String receiverIdoRGroupid, String senderId, String MessageType, String senderNumber, String senderProfilePhoto) {

        realm = RealmController.getInstance().getRealm();

        //get last message which added for this particular group
        RealmMessage LastMessage = null;

        // last() throws on an empty result, and the catch then leaves LastMessage null, which
        // stops both the update and the insert below.
        if (ChatTypeString.equals("Personal")) {


            try {
                LastMessage = mRealmMessageController.getAllMessageOfPersonalChat(receiverIdoRGroupid, senderId).last();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ChatTypeString.equals("Group")) {


            try {
                LastMessage = mRealmMessageController.getAllMessageOfGroupChat(receiverIdoRGroupid, senderId).last();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        //Check If this group is present in chatlist table or not

        RealmChatList ChatRecord = null;

        if (LastMessage != null) {

            // For personal chats the row's SourceId is the other party: the sender of the last
            // message when MessageType is "received", otherwise its receiver. For example, a
            // message received from user 42 leads to the row (Personal, 42).
            if (ChatTypeString.equals("Personal")) {

                if (MessageType.equals("received")) {
                    ChatRecord = getRealmChatListRecord(ChatTypeString, LastMessage.getUserSenderId());
                } else {
                    ChatRecord = getRealmChatListRecord(ChatTypeString, LastMessage.getUserReceiverId());
                }


            } else if (ChatTypeString.equals("Group")) {
                // Group rows are found by the group or broadcast id stored on the last message
                // itself.
                ChatRecord = getRealmChatListRecord(ChatTypeString, LastMessage.getGroupIdOrBroadcastId());
            }


        }


        if (ChatRecord != null) {
            //in case group already present

            if (!realm.isInTransaction()) {
                // An open transaction is joined, otherwise a new one is started; the commit below
                // ends it either way.
                realm.beginTransaction();
            }

            ChatRecord.setMessageId(LastMessage.getMessageId()); //Update this with last message

            if (ChatTypeString.equals("Personal")) {
                // The unseen count is the size of the received-message result for this
                // conversation as a string, so 3 matching messages give "3".
                ChatRecord.setUnseenMessageCount("" + mRealmMessageController.getAllPersonalReceivedMessage(receiverIdoRGroupid).size()); //Update Unseen message Count
            } else if (ChatTypeString.equals("Group")) {
                ChatRecord.setUnseenMessageCount("" + mRealmMessageController.getAllGroupReceivedMessage(receiverIdoRGroupid).size());  //Update Unseen message Count
            }

            // Refreshing DateTime moves this row to the top of the newest-first lists.
            ChatRecord.setDateTime(CommonFunctions.getDate());
            realm.copyToRealmOrUpdate(ChatRecord);
            realm.commitTransaction();
        } else if (LastMessage != null) {
            //In case group not present then add
            RealmChatList chatlistItem = new RealmChatList();

            realm.beginTransaction();


            chatlistItem.setSenderNumber(senderNumber);
            chatlistItem.setSenderProfile(senderProfilePhoto);
            chatlistItem.setType(ChatTypeString);
            // The timestamp from CommonFunctions becomes the new row's ChatListId.
            chatlistItem.setChatListId(CommonFunctions.getTimestamp());
            chatlistItem.setMessageId(LastMessage.getMessageId());

            if (ChatTypeString.equals("Personal")) {

                if (MessageType.equals("received")) {
                    chatlistItem.setSourceId(LastMessage.getUserSenderId());
                } else {
                    chatlistItem.setSourceId(LastMessage.getUserReceiverId());
                }


            } else if (ChatTypeString.equals("Group")) {
                // A new group row takes its SourceId from the caller's group id, while the update
                // branch finds the row by the id stored on the last message.
                chatlistItem.setSourceId(receiverIdoRGroupid);
            }

            if (ChatTypeString.equals("Personal")) {
                if (mRealmMessageController.getAllPersonalReceivedMessage(receiverIdoRGroupid) != null) {
                    chatlistItem.setUnseenMessageCount("" + mRealmMessageController.getAllPersonalReceivedMessage(receiverIdoRGroupid).size());
                }
            } else if (ChatTypeString.equals("Group")) {
                chatlistItem.setUnseenMessageCount("" + mRealmMessageController.getAllGroupReceivedMessage(receiverIdoRGroupid).size());
            }

            chatlistItem.setDateTime(CommonFunctions.getDate());
            realm.copyToRealm(chatlistItem);
            realm.commitTransaction();
        }
    }

    /**
     * After a message is deleted, points the existing chat row at whatever message is now last;
     * with no message left the row stays as it is. The row is looked up by receiverId for both
     * chat types.
     */
    public void updateChatListOnDelete(String senderId, String receiverId, String ChatTypeString) {

        realm = RealmController.getInstance().getRealm();

        //get last message which added for this particular group
        RealmMessage LastMessage = null;

        try {
            if (ChatTypeString.equals("Personal")) {
                LastMessage = mRealmMessageController.getAllMessageOfPersonalChat(receiverId, senderId).last();

            } else if (ChatTypeString.equals("Group")) {
                LastMessage = mRealmMessageController.getAllMessageOfGroupChat(receiverId, senderId).last();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Check If this group is present in chatlist table or not

        RealmChatList ChatRecord = null;

        // Both branches use the same lookup keyed by receiverId; a Type other than Personal or
        // Group leaves ChatRecord null.
        if (ChatTypeString.equals("Personal")) {
            ChatRecord = getRealmChatListRecord(ChatTypeString, receiverId);

        } else if (ChatTypeString.equals("Group")) {
            ChatRecord = getRealmChatListRecord(ChatTypeString, receiverId);
        }

        // Only the MessageId changes; the unseen count and DateTime keep their earlier values.
        if (LastMessage != null) {
            realm.beginTransaction();
            ChatRecord.setMessageId(LastMessage.getMessageId()); //Update this with last message
            realm.copyToRealmOrUpdate(ChatRecord);
            realm.commitTransaction();
        }
    }


    /**
     * Counts the personal received messages for SourceId and returns the number as a string, so
     * none gives "0"; the stored UnseenMessageCount is not read.
     */
    public String getUnseenMsgCount(String SourceId) {


        int unseenMsgCount = mRealmMessageController.getAllPersonalReceivedMessage(SourceId).size();
        String UnseenMessageCount = "" + unseenMsgCount;
        return UnseenMessageCount;
    }

    /**
     * Adds a bare Group row with only ChatListId, Type and SourceId set, leaving MessageId, unseen
     * count and DateTime unset, and it does not check whether the group already has a row.
     */
    public void insertGroupInChatlist(String GroupId) {
        realm = RealmController.getInstance().getRealm();
        RealmChatList chatlistItem = new RealmChatList();
        chatlistItem.setChatListId(CommonFunctions.getTimestamp());
        chatlistItem.setType("Group");
        chatlistItem.setSourceId(GroupId);
        // Begins without checking for an open transaction, so it must not be called inside one.
        realm.beginTransaction();
        realm.copyToRealm(chatlistItem);
        realm.commitTransaction();
    }


    /**
     * Runs the lookup inside its own transaction and deletes the Group row for groupId if found;
     * when no row is found, the transaction is committed with no changes.
     */
    public void deleteChatRec(String groupId) {
        realm = RealmController.getInstance().getRealm();
        realm.beginTransaction();
        RealmChatList mRealmChatList = getRealmChatListRecord("Group", groupId);
        if (mRealmChatList != null) {
            mRealmChatList.deleteFromRealm();
        }
        realm.commitTransaction();
    }

    /**
     * Empties the whole chat list table, joining an open transaction if there is one.
     */
    public boolean deleteAllChatRec() {


        realm = RealmController.getInstance().getRealm();

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        RealmResults<RealmChatList> ChatList = getRealmChatList2();

        boolean deleted = ChatList.deleteAllFromRealm();
        realm.commitTransaction();


        return deleted;
    }


    /**
     * Adds a broadcast row pointing at messageId; getRealmChatList keeps such rows without any
     * further check.
     */
    public void insertBroadcast(String broadCastId, int messageId) {
        realm = RealmController.getInstance().getRealm();
        RealmChatList ChatRecord = new RealmChatList();
        ChatRecord.setType("broadcast");
        ChatRecord.setSourceId(broadCastId);
        ChatRecord.setChatListId(CommonFunctions.getTimestamp());
        ChatRecord.setMessageId(messageId);

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealm(ChatRecord);
        realm.commitTransaction();
    }


}
