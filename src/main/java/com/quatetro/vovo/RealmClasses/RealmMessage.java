/*
 * Holds a single chat message as a Realm object: sender and receiver ids, a shared
 * group-or-broadcast id, a type string, optional media fields, text data, location, sender details
 * and delivery state. MessageId is the Realm primary key; no other field carries a constraint, and
 * all are read and written only through the plain accessors below. Implementing Serializable lets
 * an instance be written out through Java object serialization.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

public class RealmMessage extends RealmObject implements Serializable{

    private String UserSenderId;
    private String UserReceiverId;
    /**
     * One column serves both group and broadcast messages, so the id alone does not say which of
     * the two it refers to.
     */
    private String GroupIdOrBroadcastId;

    private String MessageType;

    /**
     * All media fields are strings, size included, so MediaSize cannot be compared or summed
     * without parsing, and each reads null until set.
     */
    private String MediaName;
    private String MediaSize;
    private String MediaURL;
    private String MediaMIMEType;
    private String MediaThumbnail;

    private String Data;

    /**
     * Coordinates are kept as text that readers must parse; an unset pair reads back as null.
     */
    private String Latitude;
    private String Longitude;
    private String Type;
    private String SenderProfilePhoto;
    private String SenderNumber;
    /**
     * Two time values coexist, this Date and the long timestamp below; nothing here keeps them in
     * step, so code that sets one must also set the other if both are read.
     */
    private Date date;

    private String status;
    /**
     * Realm rejects a duplicate key on plain insert, and since an int defaults to 0, each message
     * needs an explicit id before it is stored.
     */
    @PrimaryKey
    private int MessageId; //id
    private String key;

    private int MessageViewType;

    //Download status
    private String DownloadingStatus;
    /**
     * A separate string beside the MessageId key; neither id is derived from the other here, so
     * each must be set on its own.
     */
    private String DeviceLocalMessageId;

    /**
     * A primitive long, so an unset timestamp reads 0 rather than null, unlike the Date field.
     */
    private long timestamp;


    public RealmMessage() {


    }

    public String getDownloadingStatus() {
        return DownloadingStatus;
    }

    public void setDownloadingStatus(String downloadingStatus) {
        DownloadingStatus = downloadingStatus;
    }

    public String getDeviceLocalMessageId() {
        return DeviceLocalMessageId;
    }

    public void setDeviceLocalMessageId(String deviceLocalMessageId) {
        DeviceLocalMessageId = deviceLocalMessageId;
    }

    public int getMessageViewType() {
        return MessageViewType;
    }

    public void setMessageViewType(int messageViewType) {
        MessageViewType = messageViewType;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getSenderProfilePhoto() {
        return SenderProfilePhoto;
    }

    public void setSenderProfilePhoto(String senderProfilePhoto) {
        SenderProfilePhoto = senderProfilePhoto;
    }

    public String getSenderNumber() {
        return SenderNumber;
    }

    public void setSenderNumber(String senderNumber) {
        SenderNumber = senderNumber;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getMessageId() {
        return MessageId;
    }

    public void setMessageId(int messageId) {
        MessageId = messageId;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getGroupIdOrBroadcastId() {
        return GroupIdOrBroadcastId;
    }

    public void setGroupIdOrBroadcastId(String groupIdOrBroadcastId) {
        GroupIdOrBroadcastId = groupIdOrBroadcastId;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getMediaMIMEType() {
        return MediaMIMEType;
    }

    public void setMediaMIMEType(String mediaMIMEType) {
        MediaMIMEType = mediaMIMEType;
    }

    public String getMediaName() {
        return MediaName;
    }

    public void setMediaName(String mediaName) {
        MediaName = mediaName;
    }

    public String getMediaSize() {
        return MediaSize;
    }

    public void setMediaSize(String mediaSize) {
        MediaSize = mediaSize;
    }

    public String getMediaThumbnail() {
        return MediaThumbnail;
    }

    public void setMediaThumbnail(String mediaThumbnail) {
        MediaThumbnail = mediaThumbnail;
    }

    public String getMediaURL() {
        return MediaURL;
    }

    public void setMediaURL(String mediaURL) {
        MediaURL = mediaURL;
    }

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String messageType) {
        MessageType = messageType;
    }

    public String getUserReceiverId() {
        return UserReceiverId;
    }

    public void setUserReceiverId(String userReceiverId) {
        UserReceiverId = userReceiverId;
    }

    public String getUserSenderId() {
        return UserSenderId;
    }

    public void setUserSenderId(String userSenderId) {
        UserSenderId = userSenderId;
    }
}
