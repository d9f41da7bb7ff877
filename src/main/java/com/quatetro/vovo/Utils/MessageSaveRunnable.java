/*
 * Stores one received message and announces it, running on the service's UI thread after a
 * MediaTask finishes. It builds a RealmMessage from the task's fields: status, display text, media
 * details, conversation key, group id and sender date. It saves the message through the message
 * controller, then posts a notification for text, image, audio or video. Finally it updates the
 * chat list and sends the getChatList and newMsg broadcasts. The steps run in that order, and an
 * exception at any step skips all later steps.
 */
package com.quatetro.vovo.Utils;

import android.content.Intent;

import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.realm.RealmController;

import java.util.Date;

import org.json.JSONException;

class MessageSaveRunnable implements Runnable {

    final MediaTask task;

    MessageSaveRunnable(MediaTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        /*
        save messageobj to realm
         */


        RealmMessage messageObj = new RealmMessage();

        String LogStringRun = "";

        try {
            messageObj.setMessageId(CommonFunctions.getMessageId(task.handler.listener.service.getApplicationContext()));

            // Text, contact and location are complete when they arrive. Other types get
            // receivedRetry when the local path contains "http", which a remote URL copied by
            // MediaTask does.
            if (task.MediaType.equals("Text/text") || task.MediaType.equals("Contact/contact") || task.MediaType.equals("Location/location")) {
                messageObj.setStatus("received");
            } else {
                if (task.MediaLocalPath.contains("http")) {
                    messageObj.setStatus("receivedRetry");
                } else {
                    messageObj.setStatus("received");
                }
            }

            messageObj.setUserSenderId(task.SenderId);
            messageObj.setUserReceiverId(task.ReceiverId);


            messageObj.setMessageId(CommonFunctions.getMessageId(task.handler.listener.service.getApplicationContext()));
            messageObj.setStatus("received");
            messageObj.setUserSenderId(task.SenderId);
            messageObj.setUserReceiverId(task.ReceiverId);
            messageObj.setDeviceLocalMessageId(task.Device_MessageId);

            // Text, contact, location and document messages keep the parsed text. Image, audio and
            // video store a fixed caption instead. Any other type leaves the data unset.
            if (task.MediaType.equals("Text/text") || task.MediaType.equals("Contact/contact") || task.MediaType.equals("Location/location")) {
                messageObj.setData(task.ParsedMessage);
            } else {
                if (task.MediaType.equals("Image/jpg")) {
                    messageObj.setData("sent you image");
                } else if (task.MediaType.equals("Audio/mp3")) {
                    messageObj.setData("sent you audio");
                    messageObj.setMediaSize("");
                } else if (task.MediaType.equals("Video/mp4")) {
                    messageObj.setData("sent you video");

                    // The video length text comes from the service's setAudioTimer on the remote
                    // URL. If that call fails, the error is printed and the message is saved
                    // without a size.
                    try {
                        String fileTime = task.handler.listener.service.setAudioTimer(task.MediaUrl);
                        messageObj.setMediaSize(fileTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (task.MediaType.equals("Document/doc") || task.MediaType.equals("Document/docx") || task.MediaType.equals("Document/pdf") || task.MediaType.equals("Document/xls") || task.MediaType.equals("Document/xlsx")) {
                        messageObj.setData(task.ParsedMessage);
                    }
                }

            }
            // Every incoming message starts as downloadPending, whatever its type.
            messageObj.setDownloadingStatus("downloadPending");
            messageObj.setSenderNumber(task.SenderNumber);

            messageObj.setSenderProfilePhoto(task.SenderProfilePhoto);
            messageObj.setMediaMIMEType(task.MediaType);
            messageObj.setMediaURL(task.MediaUrl);
            // The key joins this user and the chat with "@@", as getChatMedia searches: receiver 12
            // and sender 7 give "12@@7"; a group message to user 12 in group 5 gives "12@@5".
            messageObj.setKey(task.ChatTypeString.equals("Group") ? PreferenceHelper.getValueString(task.handler.listener.service.getApplicationContext(), "Userid") + "@@" + task.Group_Broadcast_Id : task.ReceiverId + "@@" + task.SenderId);

            // The handler defaults the thumbnail to "", so this is skipped only when a null
            // reached the task.
            if (task.thmumbnail != null) {
                messageObj.setMediaThumbnail(task.thmumbnail);
            }

            // The group id is read again from the raw JSON into the shared holder; a missing key
            // gives "".
            try {
                task.groupId[0] = task.finalData.getString("Group_Broadcast_Id");
            } catch (JSONException e) {
                e.printStackTrace();
                task.groupId[0] = "";
            }
            messageObj.setGroupIdOrBroadcastId(task.groupId[0]);

            // Logs the expected position of the new message, one more than the current stored
            // count; for example, 41 stored messages give "ID 42".
            task.logString[0] += "\n ID " + (RealmController.with(task.handler.listener.service.getApplication()).getMessages().size() + 1);
            String s = task.ServerDateTime;

            // timestamps in seconds are converted to milliseconds
            if (task.senderDeviceTimeStamp[0].length() == 10) {
                task.senderDeviceTimeStamp[0] += "000";
            }

            // The date is also kept in the service's shared DateTime field, which therefore holds
            // the latest incoming message's time.
            task.handler.listener.service.DateTime = new Date(Long.parseLong(task.senderDeviceTimeStamp[0]));

            if (task.handler.listener.service.DateTime != null) {
                messageObj.setDate(task.handler.listener.service.DateTime);
            }
            messageObj.setMessageType("" + task.ChatTypeString);
            messageObj.setMessageViewType(Constants.MESSAGE_VIEW_TYPE_CHAT_MESSAGE); //setting as received
            task.logString[0] += "\n Going in Realm 142";
            // The message is saved before the notification and chat-list steps, so a failure after
            // this point leaves it stored while skipping what follows.
            task.handler.listener.service.mRealmMessageController.addNewMessage(messageObj);

            if (task.ChatTypeString.equals("Group")) {
                String ParsedMessageNotification;
                // A group notification is prefixed with the contact name, or with the sender
                // number when the name is empty. For example, it reads "Ann : hi" or "555 : hi".
                if (task.handler.listener.service.mRealmContactController.getUserName(task.SenderId).length() > 0) {
                    ParsedMessageNotification = task.handler.listener.service.mRealmContactController.getUserName(task.SenderId) + " : " + task.ParsedMessage;
                } else {
                    ParsedMessageNotification = task.SenderNumber + " : " + task.ParsedMessage;
                }

                // Group_Broadcast_Id must parse as an int. Otherwise NumberFormatException ends
                // the run here: no notification, chat-list update or broadcast follows.
                String groupName = task.handler.listener.service.mRealmGroupController.getGroupById(Integer.parseInt(task.Group_Broadcast_Id)).getGroupName();


                // Only text, image, audio and video produce a notification. Contact, location and
                // document messages produce none, in group or personal chats.
                if (task.MediaType.equals("Text/text")) {
                    task.handler.listener.service.sendNotification("Group", task.Group_Broadcast_Id, ParsedMessageNotification, groupName);
                } else {
                    if (task.MediaType.equals("Image/jpg")) {
                        task.handler.listener.service.sendNotification("Group", task.Group_Broadcast_Id, task.handler.listener.service.mRealmContactController.getUserName(task.SenderId) + " : Sent you an Image message", groupName);
                    } else if (task.MediaType.equals("Audio/mp3")) {
                        task.handler.listener.service.sendNotification("Group", task.Group_Broadcast_Id, task.handler.listener.service.mRealmContactController.getUserName(task.SenderId) + " : Sent you an audio message", groupName);
                    } else if (task.MediaType.equals("Video/mp4")) {
                        task.handler.listener.service.sendNotification("Group", task.Group_Broadcast_Id, task.handler.listener.service.mRealmContactController.getUserName(task.SenderId) + " : Sent you video message", groupName);
                    }
                }
            } else {
                // Personal notifications are keyed by sender id and titled with the sender's
                // number.
                if (task.ChatTypeString.equals("Personal")) {
                    if (task.MediaType.equals("Text/text")) {
                        task.handler.listener.service.sendNotification("Personal", task.SenderId, task.ParsedMessage, task.SenderNumber);
                    } else {
                        if (task.MediaType.equals("Image/jpg")) {
                            task.handler.listener.service.sendNotification("Personal", task.SenderId, "Sent you an Image message", task.SenderNumber);
                        } else if (task.MediaType.equals("Audio/mp3")) {
                            task.handler.listener.service.sendNotification("Personal", task.SenderId, "Sent you an audio message", task.SenderNumber);
                        } else if (task.MediaType.equals("Video/mp4")) {
                            task.handler.listener.service.sendNotification("Personal", task.SenderId, "Sent you video message", task.SenderNumber);
                        }
                    }
                }
            }

            // This runs after the notifications, which still need the real sender. From here on,
            // SenderId holds the group id for group chats, so the chat list and broadcasts point
            // at the group conversation.
            if (task.ChatTypeString.equals("Group")) {
                task.SenderId = task.Group_Broadcast_Id;
            } else {
                if (task.ChatTypeString.equals("Personal")) {
                    task.SenderId = task.SenderId;
                }
            }

            task.handler.listener.service.mRealmChatListController.insertOupdateRecInChatList(task.ChatTypeString, task.SenderId, task.ReceiverId, "received", task.SenderNumber, task.SenderProfilePhoto);

            // Two broadcasts carry the same chat type and id: getChatList and newMsg.
            Intent intent = new Intent();
            intent.setAction("getChatList");
            intent.putExtra("ChatTypeString", task.ChatTypeString);
            intent.putExtra("SenderId", task.SenderId);
            task.handler.listener.service.sendBroadcast(intent);


            Intent intent11 = new Intent();
            intent11.setAction("newMsg");
            intent11.putExtra("ChatType", task.ChatTypeString);
            intent11.putExtra("SenderId", task.SenderId);
            task.handler.listener.service.sendBroadcast(intent11);

        } catch (Exception E1) {
            LogStringRun += "Exception in try catch commit!";
            E1.printStackTrace();
        }
    }
}
