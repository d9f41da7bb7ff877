/*
 * Declares Realm accessor pairs for one chat message record. It covers sender and receiver ids,
 * the Data payload, the media URL, thumbnail, MIME type, name and size, latitude and longitude,
 * local and key ids, and two time values.
 */
package io.realm;

import java.util.Date;

public interface RealmMessageRealmProxyInterface {
    /**
     * MessageId and MessageViewType are the only int fields; timestamp is a long, date is a
     * java.util.Date, and every other field is a String.
     */
    public int realmGet$MessageId();
    public void realmSet$MessageId(int value);
    public String realmGet$Type();
    public void realmSet$Type(String value);
    public String realmGet$SenderProfilePhoto();
    public void realmSet$SenderProfilePhoto(String value);
    public String realmGet$UserSenderId();
    public void realmSet$UserSenderId(String value);
    public String realmGet$UserReceiverId();
    public void realmSet$UserReceiverId(String value);
    public String realmGet$Data();
    public void realmSet$Data(String value);
    public String realmGet$MediaURL();
    public void realmSet$MediaURL(String value);
    public String realmGet$MediaThumbnail();
    public void realmSet$MediaThumbnail(String value);
    public String realmGet$MediaMIMEType();
    public void realmSet$MediaMIMEType(String value);
    public String realmGet$MediaName();
    public void realmSet$MediaName(String value);
    /**
     * Held as a String, so any size arithmetic or comparison needs parsing first.
     */
    public String realmGet$MediaSize();
    public void realmSet$MediaSize(String value);
    public String realmGet$MessageType();
    public void realmSet$MessageType(String value);
    public String realmGet$GroupIdOrBroadcastId();
    public void realmSet$GroupIdOrBroadcastId(String value);
    /**
     * Latitude and Longitude are Strings, so they must be parsed to numbers before any numeric
     * use, e.g. "12.97" to 12.97.
     */
    public String realmGet$Latitude();
    public void realmSet$Latitude(String value);
    public String realmGet$Longitude();
    public void realmSet$Longitude(String value);
    public String realmGet$DownloadingStatus();
    public void realmSet$DownloadingStatus(String value);
    public String realmGet$SenderNumber();
    public void realmSet$SenderNumber(String value);
    public String realmGet$DeviceLocalMessageId();
    public void realmSet$DeviceLocalMessageId(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public int realmGet$MessageViewType();
    public void realmSet$MessageViewType(int value);
    /**
     * timestamp and date are stored independently, so writing one does not update the other.
     */
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public String realmGet$status();
    public void realmSet$status(String value);
}
