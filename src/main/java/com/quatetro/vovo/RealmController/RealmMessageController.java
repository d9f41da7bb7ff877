/*
 * Reads and writes RealmMessage rows in Realm. The queries pick out a chat's messages by sender,
 * receiver, group or broadcast id and MessageType. Other methods delete messages, insert them, and
 * update one field of a message: status, downloading status, media URL, thumbnail or size. Methods
 * refresh the shared realm field from the RealmController singleton before using it, so the class
 * carries no other state between calls. Most writes begin a transaction unless one is open, change
 * the managed row found by MessageId or DeviceLocalMessageId, and commit, which also commits
 * anything a caller left open; the read, delivered and received setters cancel an open transaction
 * first instead.
 */
package com.quatetro.vovo.RealmController;

import android.util.Log;

import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.realm.RealmController;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class RealmMessageController {
    /**
     * Reassigned from RealmController.getInstance().getRealm() at the start of the methods that
     * use it, so it only holds whatever instance the latest call fetched; no method depends on a
     * value an earlier call left here.
     */
    Realm realm;
    private static final String TAG = "RealmMessageController";

    public RealmResults<RealmMessage> getAllMessage() {

        realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmMessage> query = realm.where(RealmMessage.class);
        // Plain findAll with no sort, so the order is whatever Realm returns; getLastMessage takes
        // its last element from this list.
        RealmResults<RealmMessage> MessageList = query.findAll();
        return MessageList;
    }

    public RealmResults<RealmMessage> getAllMessageOfPersonalChat(String receiverId, String myUserId) {

        realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmMessage> query = realm.where(RealmMessage.class);
        // or() splits the conditions in two, so this matches (receiver=receiverId AND
        // sender=myUserId AND type Personal) OR (sender=receiverId AND receiver=myUserId AND type
        // Personal); each branch carries the type check.
        query.equalTo("UserReceiverId", receiverId).equalTo("UserSenderId", myUserId).equalTo("MessageType", "Personal").or().equalTo("UserSenderId", receiverId).equalTo("UserReceiverId", myUserId).equalTo("MessageType", "Personal");
        // Ascending by date, oldest first, since findAllSorted without a Sort argument sorts
        // ascending.
        RealmResults<RealmMessage> MessageList = query.findAllSorted("date");
        return MessageList;
    }

    public RealmResults<RealmMessage> getAllMessageOfGroupChat(String GroupId, String myUserId) {

        realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmMessage> query = realm.where(RealmMessage.class);
        // The "" prefix turns a null GroupId into the text "null" before it reaches equalTo; rows
        // come back oldest first by date.
        query.equalTo("GroupIdOrBroadcastId", ""+GroupId).equalTo("MessageType", "Group");
        RealmResults<RealmMessage> MessageList = query.findAllSorted("date");
        return MessageList;
    }


    public RealmResults<RealmMessage> getAllPersonalReceivedMessage(String SenderId) {

        realm = RealmController.getInstance().getRealm();

        RealmQuery<RealmMessage> queryChatmsg;
        RealmResults<RealmMessage> results;

        try {
            queryChatmsg = realm.where(RealmMessage.class);
            // Only Personal messages from SenderId that still have status "received" match; a
            // query error is printed and null returned, so callers must check for null.
            queryChatmsg.equalTo("status", "received").equalTo("UserSenderId", SenderId).equalTo("MessageType", "Personal");
            results = queryChatmsg.findAll();
        } catch (Exception e) {
            results = null;
            e.printStackTrace();
        }
        return results;
    }

    public RealmResults<RealmMessage> getAllGroupReceivedMessage(String GroupId) {

        realm = RealmController.getInstance().getRealm();

        RealmQuery<RealmMessage> queryChatmsg;
        RealmResults<RealmMessage> results;

        try {
            queryChatmsg = realm.where(RealmMessage.class);
            // No MessageType condition here, so any row with this GroupIdOrBroadcastId and status
            // "received" matches, whether group or broadcast.
            queryChatmsg.equalTo("status", "received").equalTo("GroupIdOrBroadcastId", GroupId);
            results = queryChatmsg.findAll();
        } catch (Exception e) {
            results = null;
            e.printStackTrace();
        }
        return results;
    }




    public boolean deleteMessages(String ChatType,String SenderIdORGroupId) {

        realm = RealmController.getInstance().getRealm();
        // An open transaction is joined rather than nested, and the commit below then also commits
        // whatever the caller had changed in it.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // A null ChatType throws here; any value other than "Group", including "broadcast", takes
        // the Personal branch, which treats the id as a user id.
        if (ChatType.equals("Group")) {
            RealmQuery<RealmMessage> query = realm.where(RealmMessage.class);
            query.equalTo("GroupIdOrBroadcastId",SenderIdORGroupId).equalTo("MessageType", "Group");
            RealmResults<RealmMessage> MessageList = query.findAll();
            MessageList.deleteAllFromRealm();
        } else {
            RealmQuery<RealmMessage> query = realm.where(RealmMessage.class);
            // or() splits the conditions in two, so each side repeats the Personal type: the
            // Personal messages received by the id and those sent by it.
            query.equalTo("UserReceiverId",SenderIdORGroupId).equalTo("MessageType", "Personal").or().equalTo("UserSenderId",SenderIdORGroupId).equalTo("MessageType", "Personal");
            RealmResults<RealmMessage> MessageList = query.findAll();
            if (MessageList != null) {
                MessageList.deleteAllFromRealm();
            }
        }

        // Reached after either branch, so the method returns true whenever it gets this far, even
        // when no row matched.
        realm.commitTransaction();
        return true;
    }

    public boolean deleteMessageByMessageId(int MessageId) {

        realm = RealmController.getInstance().getRealm();

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        RealmQuery<RealmMessage> queryChatmsg = realm.where(RealmMessage.class);
        // Matches the int MessageId, not the DeviceLocalMessageId string that
        // setMessageStatusDelivered, setMessageStatusRead and isMessageIdExist use.
        queryChatmsg.equalTo("MessageId",MessageId);

        RealmResults<RealmMessage> MessageList = queryChatmsg.findAll();
        // deleteAllFromRealm reports whether anything was removed, so false means no row had this
        // id.
        boolean b = MessageList.deleteAllFromRealm();

        realm.commitTransaction();
        return b;
    }


    public boolean deleteAllMessage() {

        boolean b = false;

        realm = RealmController.getInstance().getRealm();

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        RealmQuery<RealmMessage> queryChatmsg = realm.where(RealmMessage.class);

        RealmResults<RealmMessage> MessageList = queryChatmsg.findAll();

        if (MessageList != null) {
            // b stays false when the table was already empty.
            b = MessageList.deleteAllFromRealm();
        }

        realm.commitTransaction();
        return b;
    }



    public void addNewMessage(RealmMessage mRealmMessage) {
        realm = RealmController.getInstance().getRealm();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // copyToRealm stores a managed copy and its return value is dropped, so later changes to
        // mRealmMessage itself are not saved; fetch the stored row with getMessage to edit it.
        realm.copyToRealm(mRealmMessage);
        realm.commitTransaction();

    }

    // get the last message
    public RealmMessage getLastMessage() {

        realm = RealmController.getInstance().getRealm();

        RealmResults<RealmMessage> MessageList;
        RealmMessage LastMsg = null;


        try {
            // getAllMessage is unsorted, so the last element is last in Realm's returned order,
            // not the latest by date; any exception while reading is printed and null is returned.
            MessageList = getAllMessage();

            if (MessageList != null || MessageList.size() > 1) {
                LastMsg = MessageList.last();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return LastMsg;
    }



    /**
     * Does nothing when no row has this MessageId.
     */
    public void UpdateStatusToRead(int MessageId) {

        realm = RealmController.getInstance().getRealm();

        RealmQuery<RealmMessage> query = realm.where(RealmMessage.class);
        query.equalTo("MessageId", MessageId);
        // The row is looked up before the transaction handling below; findFirst yields null when
        // no MessageId matches.
        RealmMessage receivedMessage = query.findFirst();
        // Refresh the realm instance
        Realm realm = RealmController.getInstance().getRealm();

        // Cancelled even when no row matched, so uncommitted changes a caller made on this
        // instance are dropped.
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }

        if (receivedMessage != null) {
            realm.beginTransaction();

            // The found object is managed, so the setter updates the stored row inside this
            // transaction.
            receivedMessage.setStatus("read");

            realm.copyToRealm(receivedMessage);
            realm.commitTransaction();
        }
    }




    public RealmResults<RealmMessage> getChatMedia(String chatUserId, String myUserId) {

        realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmMessage> queryChatmsg;
        queryChatmsg = realm.where(RealmMessage.class);
        // Only one direction of the key matches: with myUserId "7" and chatUserId "9" the key must
        // be "7@@9", and a row keyed "9@@7" is skipped. Each or() branch repeats the key so it
        // applies to all three MIME types, which are compared case-sensitively.
        queryChatmsg.equalTo("key", myUserId+"@@"+chatUserId).equalTo("MediaMIMEType", "Image/jpg").or().equalTo("key", myUserId+"@@"+chatUserId).equalTo("MediaMIMEType", "Video/mp4").or().equalTo("key", myUserId+"@@"+chatUserId).equalTo("MediaMIMEType", "Audio/mp3");

        // Highest MessageId first.
        RealmResults<RealmMessage> MessageList = queryChatmsg.findAllSorted("MessageId", Sort.DESCENDING);

        return MessageList;
    }


    public void setMessageStatusDelivered(String deviceMessageId) {


        realm = RealmController.getInstance().getRealm();

        RealmQuery<RealmMessage> query = realm.where(RealmMessage.class);
        // The id is compared as text; a null argument becomes the string "null".
        query.equalTo("DeviceLocalMessageId", ""+deviceMessageId);

        RealmMessage Message = query.findFirst();

        if (Message != null) {
            // Unlike UpdateStatusToRead, an open transaction is cancelled only when the message
            // was found.
            Realm realm = RealmController.getInstance().getRealm();

            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.beginTransaction();

            Message.setStatus("delivered");

            realm.copyToRealm(Message);
            realm.commitTransaction();
        }
    }





    public void setMessageStatusRead(String deviceMessageId) {

        realm = RealmController.getInstance().getRealm();

        RealmQuery<RealmMessage> query = realm.where(RealmMessage.class);
        // Same DeviceLocalMessageId lookup as setMessageStatusDelivered, but without the ""
        // prefix, so the argument goes to equalTo unchanged.
        query.equalTo("DeviceLocalMessageId", deviceMessageId);
        RealmMessage Message = query.findFirst();

        if (Message != null) {

            // Refresh the realm instance
            Realm realm = RealmController.getInstance().getRealm();

            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            realm.beginTransaction();

            Message.setStatus("read");

            realm.copyToRealm(Message);
            realm.commitTransaction();
        }
    }


    public RealmMessage getMessage(int messageId) {

        realm = RealmController.getInstance().getRealm();

        RealmQuery<RealmMessage> query = realm.where(RealmMessage.class);
        // findFirst returns the managed row or null; most update helpers below go through this
        // lookup and skip the write when they get null.
        query.equalTo("MessageId", messageId);
        RealmMessage Message = query.findFirst();
        return Message;
    }

    /**
     * Does nothing when no row has this MessageId.
     */
    public void setMessageStatusReceived(int messageId) {

        realm = RealmController.getInstance().getRealm();

        RealmQuery<RealmMessage> query = realm.where(RealmMessage.class);
        query.equalTo("MessageId", messageId);

        // Looked up by int MessageId; the "received" value written below is the status that
        // getAllPersonalReceivedMessage and getAllGroupReceivedMessage filter on.
        RealmMessage Message = query.findFirst();

        Realm realm = RealmController.getInstance().getRealm();

        // Cancelled whether or not the row exists, as in UpdateStatusToRead.
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }

        if (Message != null) {
            realm.beginTransaction();

            Message.setStatus("received");

            realm.copyToRealm(Message);
            realm.commitTransaction();
        }
    }




    public boolean updateLocalMediaUrl(int messageId, String localMediaUrl) {
        boolean val = false;
        realm = RealmController.getInstance().getRealm();
        // getMessage reassigns the realm field before this method uses it for the transactions
        // below.
        RealmMessage mRealmMessage = getMessage(messageId);
        if(mRealmMessage != null) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            mRealmMessage.setMediaURL(localMediaUrl);
            realm.copyToRealm(mRealmMessage);
            realm.commitTransaction();
            // The URL was committed in its own transaction before this one, so a reader in between
            // can see the new MediaURL with the old downloading status.
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            // This writes the downloading status, not the status field that the read and delivered
            // setters change.
            mRealmMessage.setDownloadingStatus("downloaded");
            realm.copyToRealm(mRealmMessage);
            realm.commitTransaction();
            val = true;
        } else {
            Log.e(TAG, "updateLocalMediaUrl getMessage("+messageId+") sent NULL RealmMessage object!");
        }
        return val;
    }

    /**
     * A missing message, or any failure, is reported as false.
     */
    public boolean updateLocalMediaThumbnail(int messageId, String videoThumbnail) {
        boolean val = false;
        realm = RealmController.getInstance().getRealm();
        try {
            RealmMessage mRealmMessage = getMessage(messageId);
            if (mRealmMessage != null) {
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }
                mRealmMessage.setMediaThumbnail(videoThumbnail);
                realm.copyToRealm(mRealmMessage);
                realm.commitTransaction();
                val = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    public void updateUploadingStatusAsUploadingInProgress(int messageId) {

        realm = RealmController.getInstance().getRealm();

        RealmMessage mRealmMessage = getMessage(messageId);
        if(mRealmMessage != null) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            // Unlike the two send-status methods below, this writes the status field, replacing
            // any read or delivered value; getMessageSendingStatus reads the downloading status
            // and will not see it.
            mRealmMessage.setStatus("uploadingInProgress");
            realm.copyToRealm(mRealmMessage);
            realm.commitTransaction();
        } else {
            Log.e(TAG, "updateUploadingStatusAsUploadingInProgress getMessage("+messageId+") sent NULL RealmMessage object!");
        }

    }

    public void updateUploadingStatusAsSendFailedRetry(int messageId) {

        realm = RealmController.getInstance().getRealm();

        RealmMessage mRealmMessage = getMessage(messageId);
        if(mRealmMessage != null) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            // Written to the downloading status, which getMessageSendingStatus returns.
            mRealmMessage.setDownloadingStatus("sendRetry");
            realm.copyToRealm(mRealmMessage);
            realm.commitTransaction();
        } else {
            Log.e(TAG, "updateUploadingStatusAsSendFailedRetry getMessage("+messageId+") sent NULL RealmMessage object!");
        }

    }

    public void updateUploadingStatusAsSendPending(int messageId) {

        realm = RealmController.getInstance().getRealm();

        RealmMessage mRealmMessage = getMessage(messageId);
        if(mRealmMessage != null) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            mRealmMessage.setDownloadingStatus("sendPending");
            realm.copyToRealm(mRealmMessage);
            realm.commitTransaction();
        } else {
            Log.e(TAG, "updateUploadingStatusAsSendPending getMessage("+messageId+") sent NULL RealmMessage object!");
        }

    }

    public void updateDownloadingStatus(int messageId) {

        realm = RealmController.getInstance().getRealm();

        RealmMessage mRealmMessage = getMessage(messageId);

        if(mRealmMessage != null) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }

            // Like the other downloading-status setters (downloadPending, downloadPendingRetry,
            // downloadedFileStarted), this writes its value without checking the current one, so
            // the calls are accepted in any order.
            mRealmMessage.setDownloadingStatus("downloadedFileSaved");
            realm.copyToRealm(mRealmMessage);

            realm.commitTransaction();
        } else {
            Log.e(TAG, "updateDownloadingStatus getMessage("+messageId+") sent NULL RealmMessage object!");
        }

    }

    public void setDownloadingStatus(int messageId) {

        realm = RealmController.getInstance().getRealm();

        RealmMessage mRealmMessage = getMessage(messageId);
        if(mRealmMessage != null) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }

            mRealmMessage.setDownloadingStatus("downloadPending");
            realm.copyToRealm(mRealmMessage);

            realm.commitTransaction();
        } else {
            Log.e(TAG, "setDownloadingStatus getMessage("+messageId+") sent NULL RealmMessage object!");
        }
    }

    public void updateStatusDownloadRetry(int messageId) {

        realm = RealmController.getInstance().getRealm();

        RealmMessage mRealmMessage = getMessage(messageId);
        if(mRealmMessage != null) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }

            mRealmMessage.setDownloadingStatus("downloadPendingRetry");
            realm.copyToRealm(mRealmMessage);

            realm.commitTransaction();
        } else {
            Log.e(TAG, "updateStatusDownloadRetry getMessage("+messageId+") sent NULL RealmMessage object!");
        }

    }

    public void updateStatusDownloadStarted(int messageId) {

        realm = RealmController.getInstance().getRealm();

        RealmMessage mRealmMessage = getMessage(messageId);
        if(mRealmMessage != null) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }

            mRealmMessage.setDownloadingStatus("downloadedFileStarted");
            realm.copyToRealm(mRealmMessage);

            realm.commitTransaction();
        } else {
            Log.e(TAG, "updateStatusDownloadStarted getMessage("+messageId+") sent NULL RealmMessage object!");
        }
    }

    public void updateStatusDownloaded(int messageId) {
    }



    public boolean isMessageIdExist(String deviceMessageId) {

        realm = RealmController.getInstance().getRealm();

        RealmQuery<RealmMessage> query = realm.where(RealmMessage.class);

        // Checks DeviceLocalMessageId, the same column the delivered and read setters look up,
        // rather than MessageId.
        query.equalTo("DeviceLocalMessageId", deviceMessageId);
        RealmMessage Message = query.findFirst();

        if (Message != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing but log for an unknown id.
     */
    public void  updateStatus(int msgId, String statusSent) {

        realm = RealmController.getInstance().getRealm();
        RealmMessage mRealmMessage = getMessage(msgId);

        if(mRealmMessage != null) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            // statusSent is stored as given, with no check against the status values used
            // elsewhere in this class.
            mRealmMessage.setStatus(statusSent);
            realm.copyToRealm(mRealmMessage);
            realm.commitTransaction();
        } else {
            Log.e(TAG, "updateMediaSize updateStatus("+msgId+") sent NULL RealmMessage object!");
        }
    }

    public String getMessageSendingStatus(int msgId) {

        RealmMessage mRealmMessage = getMessage(msgId);
        // Returns the downloading status, where the send retry and pending states are kept, not
        // the status field.
        return mRealmMessage.getDownloadingStatus();

    }

    public void updateMediaSize(int messageId, String mediasize) {

        realm = RealmController.getInstance().getRealm();

        RealmMessage mRealmMessage = getMessage(messageId);
        if(mRealmMessage != null) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }

            mRealmMessage.setMediaSize(mediasize);
            realm.copyToRealm(mRealmMessage);
            realm.commitTransaction();
        } else {
            Log.e(TAG, "updateMediaSize getMessage("+messageId+") sent NULL RealmMessage object!");
        }

    }

    public RealmResults<RealmMessage> getAllMessageOfBroadCast(String GroupIdOrBroadcastId) {

        realm = RealmController.getInstance().getRealm();

        RealmQuery<RealmMessage> query = realm.where(RealmMessage.class);

        // Matches the lowercase "broadcast", unlike the capitalised "Group" and "Personal" used
        // elsewhere; rows come back oldest first by date.
        query.equalTo("GroupIdOrBroadcastId", GroupIdOrBroadcastId).equalTo("MessageType", "broadcast");

        RealmResults<RealmMessage> MessageList = query.findAllSorted("date");
        return MessageList;
    }


}
