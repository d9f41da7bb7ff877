/*
 * Turns one raw socket event into a MediaTask. It takes the first JSON object from the event's
 * first argument and sends a messageReceived acknowledgement with its device message id. It then
 * reads the sender, receiver, time and media fields. A sender who is not in the contacts is
 * recorded or refreshed as an unknown user. Emoji aliases in the text are converted, and all
 * values go to MediaTask in a fixed order. A JSON error stops the chain and only reports the
 * error.
 */
package com.quatetro.vovo.Utils;

import android.util.Log;

import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmUnknown;
import com.quatetro.vovo.RealmController.RealmUnknownController;
import com.vdurmont.emoji.EmojiParser;

import io.socket.client.Socket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessageHandlerRunnable implements Runnable {

    final SocketMessageListener listener;
    final Object[] args;

    MessageHandlerRunnable(SocketMessageListener listener, Object[] args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public void run() {
        // One-element arrays let the MediaTask and MessageSaveRunnable created from here write
        // back values, such as the group id and log text.
        String[] LogStringSave = {""};
        String[] groupId = {""};
        LogStringSave[0] += "inRun";
        Log.v("args", args.toString());
        // Assumes the first event argument is a JSONArray whose element 0 is the message; another
        // type throws ClassCastException, which the JSONException handler below does not catch.
        JSONArray array = (JSONArray) args[0];
        JSONObject data = null;
        try {
            data = array.getJSONObject(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String Device_MessageId = data.getString("DeviceMessageId");

            // acknowledge receipt to the server
            Socket mSocket = listener.service.getSocket();
            // The acknowledgement is skipped when the socket is null or disconnected, but the
            // message is still processed.
            if (mSocket != null && mSocket.connected()) {
                listener.service.getSocket().emit("messageReceived", Device_MessageId);
            }

            // ChatTypeString ("Personal","Group")
            String ChatTypeString = data.getString("Type");

            //SenderId is UserId of Only that SENDER Who has sent MESSAGE.
            String SenderId = data.getString("SenderId");
            String ReceiverId = data.getString("ReceiverId");

            String SenderNumber = data.getString("SenderContact");
            String Group_Broadcast_Id = data.getString("Group_Broadcast_Id");


            // The photo key is optional: when it is absent the value stays null and null is what
            // reaches the unknown-user store and the saved message.
            String SenderProfilePhoto = null;
            try {
                SenderProfilePhoto = data.getString("SenderProfilePhoto");
            } catch (Exception e) {

            }

            // A sender missing from contacts is kept as an unknown user. A new record is saved, or
            // an existing record gets the incoming photo when its stored URL is null or different.
            RealmContact mRealmContact = listener.service.mRealmContactController.getUserInfo(SenderId);
            if (mRealmContact == null) {
                RealmUnknownController mRealmUnknownController = new RealmUnknownController();
                RealmUnknown mRealmUnknown = mRealmUnknownController.getUserInfo(SenderId);
                if (mRealmUnknown == null) {
                    mRealmUnknownController.saveUnknown(SenderId, SenderNumber, SenderProfilePhoto);
                } else {
                    if (mRealmUnknown.getDisplayPictureUrl() != null) {
                        if (!mRealmUnknown.getDisplayPictureUrl().equals(SenderProfilePhoto)) {
                            mRealmUnknownController.updateUserProfilePhoto(SenderId, SenderProfilePhoto);
                        }
                    } else {
                        mRealmUnknownController.updateUserProfilePhoto(SenderId, SenderProfilePhoto);
                    }
                }
            }
            // Any required key missing from here on throws JSONException, so no MediaTask starts,
            // even though the acknowledgement has already gone out.
            String ServerTimeStamp = data.getString("ServerSentTimeStamp");
            String[] senderDeviceTimeStamp = {data.getString("SenderDeviceTimeStamp")};

            String message = data.getString("Message");
            // Defaults to an empty string, not null, when MediaThumb is absent.
            String thmumbnail = "";
            try {
                thmumbnail = data.getString("MediaThumb");
            } catch (Exception e) {

            }

            String ParsedMessage = EmojiParser.parseToUnicode(message);
            System.out.println(ParsedMessage);

            String ServerDateTime = data.getString("DateTime");
            String MediaUrl = data.getString("MediaUrl");
            String MediaType = data.getString("MediaType");

            String s= groupId[0];

                        // The argument order must match the indexes read in
                        // MediaTask.initialisevariables.
                        new MediaTask(this, groupId, data, LogStringSave, senderDeviceTimeStamp).execute(ChatTypeString, SenderId, ReceiverId, SenderNumber, SenderProfilePhoto, ServerTimeStamp, ParsedMessage, thmumbnail, ServerDateTime, MediaUrl, MediaType, Group_Broadcast_Id, Device_MessageId, senderDeviceTimeStamp[0]);
        } catch (JSONException e) {
            // The error is added to the shared log, shown as a toast and logged; nothing is saved.
            LogStringSave[0] += "\n Error Occured : " + e.getMessage();
            CommonFunctions.showtoast(listener.service.getApplicationContext(), e.getMessage() + "");
            Log.v("exception", e.getMessage());
            e.printStackTrace();
        }
    }
}
