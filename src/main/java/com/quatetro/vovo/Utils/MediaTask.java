/*
 * Finishes the handling of one incoming socket message off the calling thread, then hands it to
 * MessageSaveRunnable to be stored. MessageHandlerRunnable passes 14 strings to execute.
 * doInBackground copies them into fields and works out MediaLocalPath. onPostExecute then queues
 * the save on the service's UI thread, and the save reads this task's fields directly. The three
 * one-element arrays are shared with the handler, so writes made during the save are visible
 * through both.
 */
package com.quatetro.vovo.Utils;

import android.os.AsyncTask;

import org.json.JSONObject;

class MediaTask extends AsyncTask<String, Void, String> {

String videoThumbnail;
    final MessageHandlerRunnable handler;
    /**
     * Single-element holders shared with MessageHandlerRunnable: the save writes groupId[0],
     * appends to logString[0] and may lengthen senderDeviceTimeStamp[0].
     */
    final String[] groupId;
    final JSONObject finalData;
    final String[] logString;
    final String[] senderDeviceTimeStamp;

    /**
     * Set by initialisevariables from the execute arguments; MessageSaveRunnable reads these
     * fields and replaces SenderId with the group id for group chats.
     */
    String ChatTypeString;
    String SenderId;
    String ReceiverId;
    String SenderNumber;
    String SenderProfilePhoto;
    String ServerTimeStamp;
    String ParsedMessage;
    String thmumbnail;
    String ServerDateTime;
    String MediaUrl;
    String MediaType;
    String Group_Broadcast_Id;
    String Device_MessageId;
    String SenderDeviceTimestamp;
    String MediaLocalPath;

    MediaTask(MessageHandlerRunnable handler, String[] groupId, JSONObject finalData, String[] logString, String[] senderDeviceTimeStamp) {
        this.handler = handler;
        this.groupId = groupId;
        this.finalData = finalData;
        this.logString = logString;
        this.senderDeviceTimeStamp = senderDeviceTimeStamp;
    }

    /**
     * Reads the arguments by position, index 0 (chat type) through 13 (sender device time stamp),
     * in the order MessageHandlerRunnable passes them; fewer than 14 arguments throw
     * ArrayIndexOutOfBoundsException.
     */
    private void initialisevariables(String... args) {
        ChatTypeString = args[0];
        SenderId = args[1];
        ReceiverId = args[2];
        SenderNumber = args[3];
        SenderProfilePhoto = args[4];
        ServerTimeStamp = args[5];
        ParsedMessage = args[6];
        thmumbnail = args[7];
        ServerDateTime = args[8];
        MediaUrl = args[9];
        MediaType = args[10];
        Group_Broadcast_Id = args[11];
        Device_MessageId = args[12];
        SenderDeviceTimestamp = args[13];
    }

    @Override
    protected String doInBackground(String... args) {
        initialisevariables(args);

        // For image, audio, video and the five document types the local path is just the remote
        // URL. Any other type, such as Text/text, leaves MediaLocalPath null.
        if (MediaType.equals("Image/jpg")) {
            MediaLocalPath = MediaUrl;
        } else if (MediaType.equals("Audio/mp3")) {
            MediaLocalPath = MediaUrl;

        } else if (MediaType.equals("Video/mp4")) {
            MediaLocalPath = MediaUrl;
        } else if (MediaType.equals("Document/doc") || MediaType.equals("Document/docx") || MediaType.equals("Document/pdf") || MediaType.equals("Document/xls") || MediaType.equals("Document/xlsx")) {
            String filename = MediaUrl.substring(MediaUrl.lastIndexOf("/") + 1);
            MediaLocalPath = MediaUrl;
        }

        return MediaLocalPath;
    }

    /*
    Insert the new message, either a received message or an
    update to a previous message, into the application
    model data store.
     */
    @Override
    protected void onPostExecute(String mediaDownloadedPath) {
        super.onPostExecute(mediaDownloadedPath);


        // The returned path arrives here as mediaDownloadedPath, but the save reads MediaLocalPath
        // and the other fields from this task instead.
        handler.listener.service.runOnUiThread(new MessageSaveRunnable(this));


    }
}
