/*
 * Holds the details of one pending media upload as a plain value object. It keeps a Context, the
 * media type and URL, an int message id, the receiver id, the device-local message id, the chat
 * type, a thumbnail, a file name and an upload status. Every field has a getter and a setter, and
 * none of them checks its value. The class only stores and returns values; it starts no upload
 * itself.
 */
package com.quatetro.vovo.Utils;

import android.content.Context;

public class UploadPending {

    Context ctx;
    String messageMediaType;
    String mediaURL;
    /**
     * The int message id and the String deviceLocalMessageId are separate fields.
     */
    int messageId;
    String userReceiverId;
    String deviceLocalMessageId;
    String ChatType;
    String thumbnail;
    String filename;
    String UploadStatus;

    public Context getCtx() {
        return ctx;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Stores each argument as given, with no checks; a null String or Context is kept and later
     * returned by its getter. Note that chatType and uploadStatus go into the capitalised fields
     * ChatType and UploadStatus.
     */
    public UploadPending(Context ctx, String messageMediaType, String mediaURL, int messageId, String userReceiverId, String deviceLocalMessageId, String chatType, String thumbnail, String filename, String uploadStatus) {
        this.ctx = ctx;
        this.messageMediaType = messageMediaType;
        this.mediaURL = mediaURL;
        this.messageId = messageId;
        this.userReceiverId = userReceiverId;
        this.deviceLocalMessageId = deviceLocalMessageId;
        this.ChatType = chatType;
        this.thumbnail = thumbnail;
        this.filename = filename;
        this.UploadStatus = uploadStatus;
    }

    public String getUploadStatus() {
        return UploadStatus;
    }

    /**
     * Replaces the status set by the constructor; any string, including null, is accepted.
     */
    public void setUploadStatus(String uploadStatus) {
        UploadStatus = uploadStatus;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFilename() {
        return filename;
    }

    public void setMessageMediaType(String messageMediaType) {
        this.messageMediaType = messageMediaType;
    }

    public void setMediaURL(String mediaURL) {
        this.mediaURL = mediaURL;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setUserReceiverId(String userReceiverId) {
        this.userReceiverId = userReceiverId;
    }

    public void setDeviceLocalMessageId(String deviceLocalMessageId) {
        this.deviceLocalMessageId = deviceLocalMessageId;
    }

    public void setChatType(String chatType) {
        ChatType = chatType;
    }

    public String getMessageMediaType() {
        return messageMediaType;
    }

    public String getMediaURL() {
        return mediaURL;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getUserReceiverId() {
        return userReceiverId;
    }

    public String getDeviceLocalMessageId() {
        return deviceLocalMessageId;
    }

    public String getChatType() {
        return ChatType;
    }
}
