/*
 * Holds app-wide values shared by the chat code. These are message view types, media type strings
 * of the form "Category/extension", message delivery and download status names, server addresses,
 * upload progress states and call log labels. Some fields are mutable statics rather than
 * constants: the shared MediaPlayer, the notification sound Uri, the vibrate flag, the forward
 * marker, baseUrl and the call log labels. Any class can change these at run time.
 */
package com.quatetro.vovo.Utils;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import java.text.SimpleDateFormat;

public class Constants {

    /**
     * View type ids, presumably for telling chat bubbles from log rows in one list.
     */
    public static final int MESSAGE_VIEW_TYPE_CHAT_MESSAGE = 1;
    public static final int MESSAGE_VIEW_TYPE_LOG_MESSAGE = 2;

    public static final String IMAGE_DIRECTORY_NAME = "VOVO File Upload";

    public static final String MOBILE_DATA="MobileData";
    public static final String WIFI="Wifi";
    public static final String NONE="none";

    /**
     * Each media type pairs a category with a file extension. Code comparing them must match the
     * exact case, for example "Image/jpg".
     */
    public static final String MESSAGE_MEDIA_TYPE_AUDIO_MP3 = "Audio/mp3";
    public static final String MESSAGE_MEDIA_TYPE_IMAGE_JPG = "Image/jpg";
    public static final String MESSAGE_MEDIA_TYPE_VIDEO_MP4 ="Video/mp4";
    public static final String MESSAGE_MEDIA_TYPE_TEXT ="Text/text";
    public static final String MESSAGE_MEDIA_TYPE_DOCUMENT_PDF = "Document/pdf";
    public static final String MESSAGE_MEDIA_TYPE_DOCUMENT_DOC = "Document/doc";
    public static final String MESSAGE_MEDIA_TYPE_DOCUMENT_DOCX = "Document/docx";
    public static final String MESSAGE_MEDIA_TYPE_DOCUMENT_XLS = "Document/xls";
    public static final String MESSAGE_MEDIA_TYPE_DOCUMENT_XLSX = "Document/xlsx";
    public static final String MESSAGE_MEDIA_TYPE_LOCATION = "Location/location";
    public static final String MESSAGE_MEDIA_TYPE_CONTACT = "Contact/contact";

    public static final String FILE_UPLOAD_URL = "fileUpload.php";

    /**
     * Formats as day-month-year then 24-hour hour:minute. This one instance is shared by every
     * caller.
     */
    public static final SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");

    /**
     * Status values are stored as plain strings, so any comparison must use these exact spellings.
     */
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_READ = "read";
    public static final String STATUS_SENT = "sent";
    public static final String STATUS_DELIVERED = "delivered";
    public static final String STATUS_RECEIVED = "received";
    public static final String STATUS_DOWNLOADED = "downloaded";
    public static final String STATUS_RECEIVED_RETRY = "receivedRetry";
    public static final String STATUS_SEND_PENDING="sendPending";
    public static final String STATUS_SEND_RETRY="sendRetry";
    public static final String STATUS_DOWNLOAD_PENDING="downloadPending";
    public static final String STATUS_DOWNLOAD_RETRY="downloadPendingRetry";

    public static final String STATUS_DOWNLOADED_FILE_SAVED = "downloadedFileSaved";
    public static final String STATUS_DOWNLOADED_FILE_STARTED = "downloadedFileStarted";

    public static final String STATUS_UPLOADING_IN_POREGESS = "uploadingInProgress";

    /**
     * Not final, so it can be reassigned anywhere in the app.
     */
    public static String FORWARD_MESSAGE = "forward";

    public static final String BROADCAST = "broadcast";

    // System property vovo.server (a socket.io server, "http://host:port/") points the app at a server on this
    // machine, whose REST API listens on the next port; unset, the given addresses stay.
    public static final String CHAT_SERVER_URL = System.getProperty("vovo.server", "http://203.0.113.10:3001/");

    public static final int CHAT_TYPE_PERSONAL = 1001;
    public static final int CHAT_TYPE_GROUP = 1002;
    public static final int CHAT_TYPE_BROADCAST = 1003;

    public static String baseUrl = System.getProperty("vovo.server") == null ? "http://app.example/api/"
            : CHAT_SERVER_URL.replaceFirst(":(\\d+)/$", "") + ":" + (Integer.parseInt(CHAT_SERVER_URL.replaceAll(".*:(\\d+)/$", "$1")) + 1) + "/api/";

    /**
     * One player is created when the class loads and is shared by everything that plays audio
     * through it.
     */
    public static MediaPlayer myPlayer = new MediaPlayer();

    public static final String PLAY_STORE_LINK = "http://app.example";

    public static final String PROGRESS_STATE_UPLOAD_COMPRESSING = "Compressing";
    public static final String PROGRESS_STATE_UPLOAD_PERCENTAGE_INCREASED = "PercentageIncreased";
    public static final String PROGRESS_STATE_UPLOAD_INITIALISING = "Initialising";

    public static String ERR0001 = "ChatActivity -> Upload Video -> Compress Failed!";

    /**
     * Schema and UI switches fixed at compile time.
     */
    public static final int SCHEMA_UPDATED = 2;
    public static final boolean UI_SETTING_SHOW_OVERLAPPED_GROUP_MEMBERS = true;
    public static final boolean FLAG_UPLOADING_PERC_SHOW = false;

    /**
     * The device's default notification sound, resolved once when the class loads.
     */
    public static Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    public static Boolean isVibrate = false;

    public static String CALL_LOGS_CALL_MODE_VIDEO = "Video";
    public static String CALL_LOGS_CALL_MODE_AUDIO = "Audio";

    public static String CALL_LOGS_CALL_TYPE_OUTGOING = "Outgoing";
    public static String CALL_LOGS_CALL_TYPE_INCOMING = "Incoming";
    public static String CALL_LOGS_CALL_TYPE_MISSED = "Missed";

}
