/*
 * Runs the chat's real-time side as a started service. On creation it pairs each event name in
 * mEvents with the listener at the same index in mListeners and registers them on the process-wide
 * socket. Every listener that touches Realm posts its work to the main looper through
 * runOnUiThread and then reports the change as an app broadcast, which screens pick up by action
 * name. Outgoing media always takes the same path: addToUploadQueue records the message id in the
 * static pending list, a worker thread posts the file, onUploadFinished updates the row and calls
 * sendMessage, and the server's ack marks the message sent. Downloads work the other way round
 * through downloadMedia.
 */
package com.quatetro.vovo.Utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.quatetro.vovo.ChatApplication;
import com.quatetro.vovo.HomeActivity;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmClasses.RealmGroupMember;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmClasses.RealmUnknown;
import com.quatetro.vovo.RealmController.RealmBlockUserController;
import com.quatetro.vovo.RealmController.RealmChatListController;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmGroupController;
import com.quatetro.vovo.RealmController.RealmGroupMemberController;
import com.quatetro.vovo.RealmController.RealmMessageController;
import com.quatetro.vovo.RealmController.RealmUnknownController;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.vdurmont.emoji.EmojiParser;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the app's socket to the chat server, turns the server's events into Realm writes and app
 * broadcasts, sends messages, and uploads and downloads message media.
 *
 * getInstance() is never null: before the service is started it returns a plain instance (its
 * methods use the Context they are given); the started service replaces it and is the one that
 * listens on the socket. Socket callbacks arrive on the socket's thread, so everything that
 * touches Realm is posted to the main looper.
 */
public class SocketService extends Service {

    /**
     * The started service replaces this in onCreate; until then getInstance creates a plain,
     * unstarted instance here.
     */
    private static SocketService instance;
    /**
     * Static, so the plain instance and the started service share one socket; it is taken from
     * ChatApplication when the first instance is constructed.
     */
    public static Socket mSocket;

    // media uploads waiting for the server, one per message id
    private static final List<UploadPending> mUploadPendingList = new ArrayList<>();

    /**
     * Each instance, plain or started, holds its own set of controllers.
     */
    RealmContactController mRealmContactController = new RealmContactController();
    RealmMessageController mRealmMessageController = new RealmMessageController();
    RealmGroupController mRealmGroupController = new RealmGroupController();
    RealmGroupMemberController mRealmGroupMemberController = new RealmGroupMemberController();
    RealmChatListController mRealmChatListController = new RealmChatListController();
    Date DateTime;

    // event name -> listener, registered by the started service and removed again in onDestroy
    private final String[] mEvents = {Socket.EVENT_CONNECT, "newMessage", "messageDelivered", "messageSeen", "typing",
            "UserInformation", "userUnblocked", "groupCreated", "memberAdded", "memberRemoved", "groupNameChanged",
            "groupIconChanged"};
    /**
     * The listener at index i serves the event at index i in mEvents. Both arrays have twelve
     * entries and must keep the same order, since onCreate and onDestroy walk them together. Null
     * on a plain instance, which never runs onCreate.
     */
    private Emitter.Listener[] mListeners;

    public SocketService() {
        // The socket is ChatApplication's, created once for the process.
        if (mSocket == null) {
            // Later instances keep the socket already stored.
            mSocket = ChatApplication.mSocket;
        }
    }

    public static synchronized SocketService getInstance() {
        if (instance == null) {
            // Made with new rather than started, so this object gets no onCreate and registers no
            // listeners.
            instance = new SocketService();
        }
        return instance;
    }

    /**
     * The socket, connecting it first when it is not connected (it does not reconnect by itself).
     */
    public Socket getSocket() {
        if (!mSocket.connected()) {
            // connect returns at once and the connection completes later; when the started service
            // is listening, its onConnect then identifies the user.
            mSocket.connect();
        }
        return mSocket;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From here on getInstance returns this service; an object handed out earlier by
        // getInstance stays a separate plain instance.
        instance = this;

        // SocketMessageListener is built with this service and sits second, matching "newMessage".
        mListeners = new Emitter.Listener[]{onConnect, new SocketMessageListener(this), onMessageDelivered,
                onMessageSeen, onTyping, onUserInformation, onUserUnblocked, onGroupCreated, onMemberAdded,
                onMemberRemoved, onGroupNameChanged, onGroupIconChanged};
        for (int i = 0; i < mEvents.length; i++) {
            mSocket.on(mEvents[i], mListeners[i]);
        }
        // A socket connected before the service started has already passed its connect event.
        if (mSocket.connected()) {
            // The socket is already connected, so no connect event will arrive for these
            // listeners; the user is identified right away.
            connectUser();
        } else {
            // Not connected: getSocket starts connecting, and the connect event runs connectUser
            // through onConnect.
            getSocket();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The 30 s alarm lands here: reconnect when the connection was lost.
        getSocket();
        // START_STICKY asks the system to recreate the service after killing it; the intent may
        // then be null, and this method never reads it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < mEvents.length; i++) {
            // Removes the same listener objects that onCreate added, so a destroyed instance no
            // longer handles events; a restarted one registers its own.
            mSocket.off(mEvents[i], mListeners[i]);
        }
        Intent broadcastIntent = new Intent(this, SocketServiceRestarterBroadcastReceiver.class);
        // An explicit broadcast to SocketServiceRestarterBroadcastReceiver, sent on every destroy
        // after the listeners are removed.
        sendBroadcast(broadcastIntent);
    }

    public String getDeviceId(Context context) {
        // The ANDROID_ID of the given context, passed to the server in connectUser.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void runOnUiThread(Runnable runnable) {
        // Always posts, even when already on the main thread, so the runnable runs later and never
        // inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Duration of a media file as "mm:ss", for example 125000 ms gives "02:05"; "" when it cannot
     * be read.
     */
    public String setAudioTimer(String mediaURL) {
        String time = "";
        try {
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            // Any failure from here on, such as an unreadable path or a missing duration, goes to
            // the catch and leaves time as the empty string.
            metaRetriever.setDataSource(mediaURL);
            String duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long dur = Long.parseLong(duration);
            // Seconds left after the whole minutes: 65000 ms gives 5 s and 1 min, which the padded
            // branch below turns into "01:05".
            String seconds = String.valueOf(dur % 60000 / 1000);
            String minutes = String.valueOf(dur / 60000);
            if (seconds.length() == 1) {
                time = "0" + minutes + ":0" + seconds;
            } else {
                time = "0" + minutes + ":" + seconds;
            }
            metaRetriever.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return time;
    }

    /**
     * Notification for a received message, opening HomeActivity on that chat; skipped when the
     * chat screen shows this chat.
     */
    public void sendNotification(String ChatType, String chatUserid, String messageBody, String title) {
        String ChatActivityChatType = PreferenceHelper.getValueString(this, "ChatActivityChatType");
        String ChatActivityChatUserId = PreferenceHelper.getValueString(this, "ChatActivityChatUserId");
        // The two preferences name the chat currently open; when both match, no notification is
        // posted. ChatType must not be null here.
        if (ChatType.equals(ChatActivityChatType) && chatUserid.equals(ChatActivityChatUserId)) {
            return;
        }

        Intent notificationIntent = new Intent(this, HomeActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // request codes as in the push service: "1" + group id, "2" + user id
        int uniqeRequestCode;
        if (ChatType.equals("Group")) {
            notificationIntent.putExtra("NotificationType", "GroupChatMessage");
            // The id must be numeric. For example, group "42" gives request code 142 and user "42"
            // gives 242, so a group and a personal chat with the same id still get different
            // PendingIntents.
            uniqeRequestCode = Integer.parseInt("1" + chatUserid);
        } else {
            notificationIntent.putExtra("NotificationType", "PersonalChatMessage");
            uniqeRequestCode = Integer.parseInt("2" + chatUserid);
        }
        notificationIntent.putExtra("ChatType", ChatType);
        notificationIntent.putExtra("chatUserid", chatUserid);
        // FLAG_ONE_SHOT lets the PendingIntent fire only once; FLAG_IMMUTABLE stops other apps
        // from changing its extras.
        PendingIntent intent = PendingIntent.getActivity(this, uniqeRequestCode, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        String path = PreferenceHelper.getValueString(this, "ringtone");
        Uri soundUri;
        // A ringtone stored in the preferences wins; when none is stored, the system's default
        // notification sound is used.
        if (path != null) {
            soundUri = Uri.parse(path);
        } else {
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setWhen(System.currentTimeMillis())
                .setStyle(new NotificationCompat.BigTextStyle().bigText("" + messageBody))
                .setSound(soundUri)
                .setAutoCancel(true)
                .setContentIntent(intent);
        if (Constants.isVibrate) {
            // Vibration pattern: wait 10 ms, then vibrate for 500 ms.
            builder.setVibrate(new long[]{10, 500});
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int uniqeTimestampNumber = PreferenceHelper.getValueInt(this, "uniqeTimestampNumber");
        // The counter from the preferences is the notification id and goes up by one after each
        // notify, so every notification gets a new id and none replaces an earlier one still
        // shown.
        notificationManager.notify(uniqeTimestampNumber, builder.build());
        PreferenceHelper.setValueInt(this, "uniqeTimestampNumber", uniqeTimestampNumber + 1);
    }

    // ---------------------------------------------------------------------------------------------
    // Sending

    /**
     * Emits one message ("sendMessage"); the server's ack marks it "sent". mediaUrl is the uploaded
     * file's URL, "" for text, contact and location. Emits made while disconnected wait in the
     * socket's buffer until it connects.
     */
    public void sendMessage(RealmMessage message, String mediaUrl) {
        // Values are read from the Realm object now, on the calling thread, because the ack runs
        // later on another thread and only these final copies go with it.
        final int messageId = message.getMessageId();
        final String deviceMessageId = message.getDeviceLocalMessageId();
        JSONObject payload = new JSONObject();
        try {
            payload.put("DeviceMessageId", deviceMessageId);
            payload.put("Type", message.getMessageType());
            payload.put("SenderId", message.getUserSenderId());
            // Personal chats address the other user; for groups and broadcasts, the group or
            // broadcast id goes in ReceiverId and is also sent as Group_Broadcast_Id.
            if (message.getMessageType().equals("Personal")) {
                payload.put("ReceiverId", message.getUserReceiverId());
            } else {
                payload.put("ReceiverId", message.getGroupIdOrBroadcastId());
            }
            payload.put("SenderContact", message.getSenderNumber());
            payload.put("Group_Broadcast_Id", message.getGroupIdOrBroadcastId());
            payload.put("SenderProfilePhoto", message.getSenderProfilePhoto());
            // The sender's device time in milliseconds, sent as a string.
            payload.put("SenderDeviceTimeStamp", "" + message.getDate().getTime());
            // Emoji become text aliases on the wire; the handlers below turn incoming names and
            // statuses back with EmojiParser.parseToUnicode.
            payload.put("Message", EmojiParser.parseToAliases(message.getData()));
            payload.put("MediaThumb", message.getMediaThumbnail());
            payload.put("MediaUrl", mediaUrl);
            payload.put("MediaType", message.getMediaMIMEType());
        } catch (JSONException e) {
            e.printStackTrace();
            // Nothing is emitted on a JSON error, so the message keeps whatever status it had.
            return;
        }
        // The Ack is called on the socket's thread, so its Realm work is posted to the main
        // looper.
        getSocket().emit("sendMessage", new Object[]{payload}, new Ack() {
            @Override
            public void call(Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // a delivery or read receipt that came first is not turned back into "sent"
                        RealmMessage mRealmMessage = mRealmMessageController.getMessage(messageId);
                        // The row is looked up again by id, since Realm objects are bound to the
                        // thread that read them; a row deleted in the meantime is skipped.
                        if (mRealmMessage != null && !mRealmMessage.getStatus().equals("delivered") && !mRealmMessage.getStatus().equals("read")) {
                            mRealmMessageController.updateStatus(messageId, "sent");
                        }
                        // The "sent" broadcast goes out even when the row kept "delivered" or
                        // "read", or no longer exists.
                        sendStatusBroadcast(ChatApplication.getInstance(), messageId, deviceMessageId, "sent");
                    }
                });
            }
        });
    }

    /**
     * "MessageStatusUpdated" {messageId (String), DeviceMessageId, status}: a sent message changed
     * state (ack, delivered, read, upload done or failed).
     */
    private void sendStatusBroadcast(Context context, int messageId, String deviceMessageId, String status) {
        Intent intent = new Intent();
        intent.setAction("MessageStatusUpdated");
        // messageId travels as text; the receipt handlers pass 0 here, which leaves
        // DeviceMessageId as the only usable key.
        intent.putExtra("messageId", "" + messageId);
        intent.putExtra("DeviceMessageId", deviceMessageId);
        intent.putExtra("status", status);
        // No component is set, so every receiver registered for the action gets it.
        context.sendBroadcast(intent);
    }

    // ---------------------------------------------------------------------------------------------
    // Uploads

    public void uploadImagesToserver(String messageMediaType, String mediaURL, int messageId, String userReceiverId, String deviceLocalMessageId, Context ctx, String ChatType) {
        // Images carry no thumbnail or file name; the entry starts as "pending".
        addToUploadQueue(new UploadPending(ctx, messageMediaType, mediaURL, messageId, userReceiverId, deviceLocalMessageId, ChatType, "", "", "pending"));
    }

    public void uploadVideoToserver(String messageMediaType, String mediaURL, String s, String userReceiverId, String deviceLocalMessageId, int messageId, Context ctx, String ChatType, String thumbnail, String filename) {
        // Videos also carry their thumbnail and file name in the pending entry.
        addToUploadQueue(new UploadPending(ctx, messageMediaType, mediaURL, messageId, userReceiverId, deviceLocalMessageId, ChatType, thumbnail, filename, "pending"));
    }

    public void uploadAudioToserver(String messageMediaType, String mediaURL, String s, String userReceiverId, String deviceLocalMessageId, int messageId, Context ctx, String ChatType) {
        addToUploadQueue(new UploadPending(ctx, messageMediaType, mediaURL, messageId, userReceiverId, deviceLocalMessageId, ChatType, "", "", "pending"));
    }

    /**
     * Starts one upload per message id; a message already being uploaded is ignored (the chat rows
     * ask again on every bind).
     */
    private void addToUploadQueue(final UploadPending mUploadPending) {
        for (UploadPending pending : mUploadPendingList) {
            // Duplicates are matched by message id only; the list is static, so an upload started
            // through any instance blocks another one for the same message.
            if (pending.getMessageId() == mUploadPending.getMessageId()) {
                return;
            }
        }
        mUploadPendingList.add(mUploadPending);
        // The row is marked as uploading before the worker starts, so a rebind in between already
        // sees it in progress.
        mRealmMessageController.updateUploadingStatusAsUploadingInProgress(mUploadPending.getMessageId());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // A blocking network call on the worker thread; null means it failed.
                final String remoteUrl = uploadFile(mUploadPending.getMediaURL());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Back on the main looper, because onUploadFinished writes Realm and sends
                        // the message.
                        onUploadFinished(mUploadPending, remoteUrl);
                    }
                });
            }
        }).start();
    }

    /**
     * Multipart POST of the file (part "file") to the upload endpoint, which answers
     * {"status":"1","data":"<url>"}.
     *
     * @return the file's URL, or null when the upload failed
     */
    private String uploadFile(String path) {
        try {
            File file = new File(path);
            RequestBody requestBody = new MultipartBuilder()
                    .type(MultipartBuilder.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            Request request = new Request.Builder()
                    .url(Constants.baseUrl + Constants.FILE_UPLOAD_URL)
                    .post(requestBody)
                    .build();
            // execute blocks until the response arrives; a new client is built for each upload.
            Response response = new OkHttpClient().newCall(request).execute();
            // A body that isn't JSON throws here and is caught below, giving null, as a network
            // error does.
            JSONObject result = new JSONObject(response.body().string());
            // Both an HTTP success code and status "1" are needed; anything else falls through to
            // null.
            if (response.isSuccessful() && result.getString("status").equals("1")) {
                return result.getString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Success: the row keeps its local file ("downloadedFileSaved") and the message goes out with
     * the remote URL. Failure: the row offers a retry.
     */
    private void onUploadFinished(UploadPending mUploadPending, String remoteUrl) {
        // Taking the entry out first lets a later retry for the same message id pass the duplicate
        // check in addToUploadQueue.
        mUploadPendingList.remove(mUploadPending);
        int messageId = mUploadPending.getMessageId();
        if (remoteUrl != null) {
            mRealmMessageController.updateDownloadingStatus(messageId);
            RealmMessage mRealmMessage = mRealmMessageController.getMessage(messageId);
            // A row deleted during the upload isn't sent, but the "uploaded" broadcast still goes
            // out.
            if (mRealmMessage != null) {
                sendMessage(mRealmMessage, remoteUrl);
            }
            sendStatusBroadcast(mUploadPending.getCtx(), messageId, mUploadPending.getDeviceLocalMessageId(), "uploaded");
        } else {
            // The row is marked for retry and screens hear "sendRetry"; the entry is already out
            // of the list, so a retry starts a fresh upload.
            mRealmMessageController.updateUploadingStatusAsSendFailedRetry(messageId);
            sendStatusBroadcast(mUploadPending.getCtx(), messageId, mUploadPending.getDeviceLocalMessageId(), "sendRetry");
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Downloads

    public void downloadImageInBackground(RealmMessage message, final Context mContext, Activity mActivity, View view) {
        // The MIME type's first part picks the folder, here Image, and the extension names the
        // file; the activity and view are not passed on.
        downloadMedia(message, mContext, "Image/jpg", ".jpg");
    }

    public void DownloadVideoAsyncTask(RealmMessage message, final Context mContext, Activity mActivity, View view) {
        // Saved in the Video folder, the same one getVideoFileSavePath returns.
        downloadMedia(message, mContext, "Video/mp4", ".mp4");
    }

    public void DownloadAudioAsyncTask(RealmMessage message, final Context mContext, View view) {
        // Saved in the Audio folder with an .mp3 name.
        downloadMedia(message, mContext, "Audio/mp3", ".mp3");
    }

    /**
     * Downloads a received file on a background thread and stores its local path; videos also get
     * a thumbnail and a duration, audio a duration. Failure marks the row for retry. Either way
     * "MediaDownloaded" {messageId, mediaType} tells the chat screen to rebind.
     */
    private void downloadMedia(RealmMessage message, final Context mContext, final String mediaType, final String extension) {
        // Realm objects are read here, on the calling (main) thread.
        final int messageId = message.getMessageId();
        final String mediaUrl = message.getMediaURL();
        // Marked as started on the calling thread, before the worker runs.
        mRealmMessageController.updateStatusDownloadStarted(messageId);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The name comes from the current time in milliseconds plus the extension, for
                // example vovo1234567890.mp4 for a video.
                String fileName = "vovo" + System.currentTimeMillis() + extension;
                // CommonFunctions.downloadAudio handles every media type and blocks this worker
                // thread; null means the download failed.
                final String localPath = CommonFunctions.downloadAudio(mContext, mediaType, mediaUrl, fileName);
                String thumbnail = null;
                String mediaSize = null;
                // Images get neither value; audio gets a duration, and video a duration plus a
                // thumbnail, all worked out on the worker thread.
                if (localPath != null && !mediaType.equals("Image/jpg")) {
                    // The duration string is "" when it can't be read; that is still non-null, so
                    // it is stored.
                    mediaSize = setAudioTimer(localPath);
                    if (mediaType.equals("Video/mp4")) {
                        thumbnail = saveVideoThumbnail(localPath);
                    }
                }
                final String finalThumbnail = thumbnail;
                final String finalMediaSize = mediaSize;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A false result from updateLocalMediaUrl is treated like a failed
                        // download and marks the row for retry.
                        if (localPath != null && mRealmMessageController.updateLocalMediaUrl(messageId, localPath)) {
                            mRealmMessageController.updateDownloadingStatus(messageId);
                            if (finalThumbnail != null) {
                                mRealmMessageController.updateLocalMediaThumbnail(messageId, finalThumbnail);
                            }
                            if (finalMediaSize != null) {
                                mRealmMessageController.updateMediaSize(messageId, finalMediaSize);
                            }
                        } else {
                            mRealmMessageController.updateStatusDownloadRetry(messageId);
                        }
                        Intent intent = new Intent();
                        intent.setAction("MediaDownloaded");
                        intent.putExtra("messageId", "" + messageId);
                        intent.putExtra("mediaType", mediaType);
                        // Sent on success and failure alike, with messageId as text.
                        mContext.sendBroadcast(intent);
                    }
                });
            }
        }).start();
    }

    /**
     * Saves a frame of the video as a JPEG next to it.
     *
     * @return the thumbnail's path, or null when no frame could be read
     */
    private String saveVideoThumbnail(String videoPath) {
        try {
            // MINI_KIND asks for a reduced-size frame; the result is null when no frame can be
            // decoded.
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumb == null) {
                return null;
            }
            // The thumbnail sits next to the video, for example /x/vovo12.mp4 gives
            // /x/vovo12_thumb.jpg; a path without a dot makes substring throw, and the catch turns
            // that into null.
            File thumbFile = new File(videoPath.substring(0, videoPath.lastIndexOf('.')) + "_thumb.jpg");
            FileOutputStream out = new FileOutputStream(thumbFile);
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            return thumbFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Socket events (registered by the started service only)

    /**
     * Tells the server who this socket belongs to, on every (re)connect.
     */
    private void connectUser() {
        String userId = PreferenceHelper.getValueString(this, "Userid");
        // Only a user whose id is stored is announced; before login nothing is emitted.
        if (userId != null) {
            String FCMKey = PreferenceHelper.getValueString(this, "FirebaseId");
            String QBId = PreferenceHelper.getValueString(this, "QBId");
            // Positional arguments: user id, the platform "android", the stored FirebaseId value,
            // the ANDROID_ID, an empty string and the QuickBlox id.
            mSocket.emit("connectUser", userId, "android", FCMKey, getDeviceId(this), "", QBId);
        }
    }

    private final Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Runs on the socket's thread without posting, since connectUser only reads
            // preferences and emits.
            connectUser();
        }
    };

    // messageDelivered(DeviceMessageId)
    private final Emitter.Listener onMessageDelivered = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Concatenation turns the argument into a String, whatever type the server
                    // sent.
                    String deviceMessageId = "" + args[0];
                    mRealmMessageController.setMessageStatusDelivered(deviceMessageId);
                    // messageId is 0 here; receivers must match on DeviceMessageId.
                    sendStatusBroadcast(SocketService.this, 0, deviceMessageId, "delivered");
                }
            });
        }
    };

    // messageSeen(DeviceMessageId)
    private final Emitter.Listener onMessageSeen = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String deviceMessageId = "" + args[0];
                    // Same path as delivery, with the row set to read.
                    mRealmMessageController.setMessageStatusRead(deviceMessageId);
                    sendStatusBroadcast(SocketService.this, 0, deviceMessageId, "read");
                }
            });
        }
    };

    // typing(senderId, receiverId, chatType)
    private final Emitter.Listener onTyping = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Typing is not stored; it only becomes a broadcast, posted to the main looper
                    // like the other events.
                    String SenderId = "" + args[0];
                    String ReceiverId = "" + args[1];
                    String ChatType = "" + args[2];
                    Intent intent = new Intent();
                    intent.putExtra("SenderId", SenderId);
                    // Group typing carries the group id as GroupId; personal typing carries only
                    // the sender.
                    if (ChatType.equals("Group")) {
                        intent.setAction("onUserIsTypingInGroup");
                        intent.putExtra("GroupId", ReceiverId);
                    } else {
                        intent.setAction("onUserIsTypingInPersonal");
                    }
                    sendBroadcast(intent);
                }
            });
        }
    };

    // UserInformation({UserId, UserName, Contact, ConnectionFlag, ProfilePhoto, Status, QuickBloxId, LastSeen})
    private final Emitter.Listener onUserInformation = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject data = (JSONObject) args[0];
                        // getString throws when any of these keys is missing, and the catch then
                        // skips the whole update and both broadcasts.
                        String UserId = data.getString("UserId");
                        String ConnectionFlag = data.getString("ConnectionFlag");
                        String ProfilePhoto = data.getString("ProfilePhoto");
                        String Status = data.getString("Status");
                        String QuickBloxId = data.getString("QuickBloxId");

                        String oldStatus;
                        RealmContact mRealmContact = mRealmContactController.getUserInfo(UserId);
                        // A user in the contacts gets four fields updated; anyone else is stored
                        // or updated in the unknown-user table, whose optString fields default to
                        // "" when absent.
                        if (mRealmContact != null) {
                            oldStatus = mRealmContact.getStatus();
                            mRealmContactController.updateUserOnlineOfflineStatus(UserId, ConnectionFlag);
                            mRealmContactController.updateUserProfilePhoto(UserId, ProfilePhoto);
                            mRealmContactController.updateUserStatus(UserId, Status);
                            mRealmContactController.updateUserQuickBloxId(UserId, QuickBloxId);
                        } else {
                            RealmUnknownController mRealmUnknownController = new RealmUnknownController();
                            RealmUnknown mRealmUnknown = mRealmUnknownController.getUserInfo(UserId);
                            // A user seen for the first time has no old status, so null is
                            // compared below and StatusUpdated is always sent for them.
                            oldStatus = mRealmUnknown != null ? mRealmUnknown.getStatus() : null;
                            mRealmUnknownController.insertOrUpdateUnknownRecord(UserId, data.optString("UserCode"),
                                    data.optString("CountryCode"), data.optString("Contact"), ProfilePhoto, Status,
                                    ConnectionFlag, QuickBloxId);
                        }

                        Intent intent = new Intent();
                        intent.setAction("UserInformation");
                        intent.putExtra("UserId", UserId);
                        intent.putExtra("ConnectionFlag", ConnectionFlag);
                        intent.putExtra("ProfilePhoto", ProfilePhoto);
                        intent.putExtra("Status", Status);
                        intent.putExtra("QuickBloxId", QuickBloxId);
                        sendBroadcast(intent);

                        // ChatUserInfoActivity shows whatever status comes, so only a change is sent.
                        if (!Status.equals(oldStatus)) {
                            Intent statusIntent = new Intent();
                            statusIntent.setAction("StatusUpdated");
                            // The status is stored as received and converted from aliases to emoji
                            // only for this broadcast.
                            statusIntent.putExtra("UserStatus", EmojiParser.parseToUnicode(Status));
                            statusIntent.putExtra("UserId", UserId);
                            sendBroadcast(statusIntent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    // userUnblocked(blockContactId); BlockedUserListActivity reloads its list by itself.
    private final Emitter.Listener onUserUnblocked = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The argument must be numeric text, or parseInt throws.
                    RealmBlockUserController.deleteBlockUserById(Integer.parseInt("" + args[0]));
                }
            });
        }
    };

    // groupCreated({GroupId, GroupName, ProfilePhoto, UserId, CreatedDate, Members:[...]})
    private final Emitter.Listener onGroupCreated = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject data = (JSONObject) args[0];
                        String GroupId = data.getString("GroupId");
                        // The group row is added only if missing, members are checked one by one,
                        // and the chat-list row is inserted only if absent, so a repeated
                        // groupCreated event adds nothing twice.
                        if (!mRealmGroupController.checkIfGroupExist(Integer.parseInt(GroupId))) {
                            RealmGroup mRealmGroup = new RealmGroup();
                            mRealmGroup.setGroupId(Integer.parseInt(GroupId));
                            mRealmGroup.setGroupName(data.getString("GroupName"));
                            mRealmGroup.setProfilePhoto(data.getString("ProfilePhoto"));
                            mRealmGroup.setUserRegistrationId(data.getString("UserId"));
                            // CreatedDate falls back to today's date in dd-MM-yyyy form; the time
                            // is always the current local HH:mm.
                            mRealmGroup.setCreatedDate(data.optString("CreatedDate", CommonFunctions.getCurrentDate()));
                            mRealmGroup.setCreatedTime(CommonFunctions.getCurrentTime());
                            mRealmGroupController.addGroup(mRealmGroup);
                        }
                        JSONArray members = data.getJSONArray("Members");
                        for (int i = 0; i < members.length(); i++) {
                            addGroupMember(GroupId, members.getJSONObject(i));
                        }
                        if (mRealmChatListController.getRealmChatListRecord("Group", GroupId) == null) {
                            mRealmChatListController.insertGroupInChatlist(GroupId);
                        }

                        Intent intent = new Intent();
                        intent.setAction("ChatList");
                        intent.putExtra("GroupId", GroupId);
                        sendBroadcast(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Stores one member ({GroupMemberId, UserRegistrationId, Contact, UserPhoto, Type}) unless the
     * group already has that user; the server's "Normal" is stored as "Member".
     */
    private void addGroupMember(String GroupId, JSONObject member) throws JSONException {
        String UserRegistrationId = member.getString("UserRegistrationId");
        // Keyed on group id plus user id, so a member already stored is left as it is, even when
        // other fields differ.
        if (mRealmGroupMemberController.getGroupMmberByGroupIdAndUserId(GroupId, UserRegistrationId) != null) {
            return;
        }
        RealmGroupMember mRealmGroupMember = new RealmGroupMember();
        // GroupMemberId must be numeric text for parseInt.
        mRealmGroupMember.setGroupMemberId(Integer.parseInt(member.getString("GroupMemberId")));
        mRealmGroupMember.setGroupId(GroupId);
        mRealmGroupMember.setUserRegistrationId(UserRegistrationId);
        mRealmGroupMember.setContact(member.getString("Contact"));
        mRealmGroupMember.setProfilePhoto(member.optString("UserPhoto"));
        // "Normal" is saved as "Member"; any other value is saved unchanged.
        if (member.getString("Type").equals("Normal")) {
            mRealmGroupMember.setType("Member");
        } else {
            mRealmGroupMember.setType(member.getString("Type"));
        }
        mRealmGroupMemberController.addGroupMember(mRealmGroupMember);
    }

    // memberAdded(groupId, {GroupMemberId, UserRegistrationId, Contact, UserPhoto, Type})
    private final Emitter.Listener onMemberAdded = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String GroupId = "" + args[0];
                        // args[0] is the group id and args[1] the member object, stored through
                        // the same duplicate check as on group creation.
                        addGroupMember(GroupId, (JSONObject) args[1]);

                        Intent intent = new Intent();
                        intent.setAction("MemberAdded");
                        intent.putExtra("GroupId", GroupId);
                        sendBroadcast(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    // memberRemoved(groupId, userId): a member left or was removed; when it is this user the group goes.
    private final Emitter.Listener onMemberRemoved = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String GroupId = "" + args[0];
                    String UserId = "" + args[1];
                    String myUserId = PreferenceHelper.getValueString(SocketService.this, "Userid");
                    // With no stored Userid, equals against null is false, and the removed user is
                    // handled as someone else.
                    if (UserId.equals(myUserId)) {
                        // When this user is the one removed, the group's members, the group row
                        // and its chat-list row are all deleted.
                        mRealmGroupMemberController.deleteAllGroupMembersByGroupId(GroupId);
                        mRealmGroupController.deleteGroup(GroupId);
                        mRealmChatListController.deleteChatRec(GroupId);
                    } else {
                        RealmGroupMember mRealmGroupMember = mRealmGroupMemberController.getGroupMmberByGroupIdAndUserId(GroupId, UserId);
                        if (mRealmGroupMember != null) {
                            // The member row is removed by its own member id, found through the
                            // group and user ids; an unknown user changes nothing.
                            mRealmGroupMemberController.removeGroupMemberByGroupMemberId(GroupId, "" + mRealmGroupMember.getGroupMemberId());
                        }
                    }

                    Intent intent = new Intent();
                    intent.setAction("MemberRemoved");
                    intent.putExtra("GroupId", GroupId);
                    intent.putExtra("UserId", UserId);
                    sendBroadcast(intent);

                    // The chat list is told to reload only when the whole group was dropped.
                    if (UserId.equals(myUserId)) {
                        Intent chatListIntent = new Intent();
                        chatListIntent.setAction("ChatList");
                        sendBroadcast(chatListIntent);
                    }
                }
            });
        }
    };

    // groupNameChanged(groupId, userId, name)
    private final Emitter.Listener onGroupNameChanged = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String GroupId = "" + args[0];
                    // args[2] holds the new name; it is stored as received and converted to emoji
                    // only in the broadcast.
                    String GroupName = "" + args[2];
                    mRealmGroupController.updateGroupName(GroupId, GroupName);

                    Intent intent = new Intent();
                    intent.setAction("ChatGroupName");
                    intent.putExtra("GroupName", EmojiParser.parseToUnicode(GroupName));
                    intent.putExtra("GroupId", GroupId);
                    sendBroadcast(intent);
                }
            });
        }
    };

    // groupIconChanged(groupId, userId, url)
    private final Emitter.Listener onGroupIconChanged = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String GroupId = "" + args[0];
                    String GroupIcon = "" + args[2];
                    // args[2] holds the icon URL, stored and broadcast as given.
                    mRealmGroupController.updateGroupIcon(GroupId, GroupIcon);

                    Intent intent = new Intent();
                    intent.setAction("ChatListIcon");
                    intent.putExtra("GroupIcon", GroupIcon);
                    intent.putExtra("GroupId", GroupId);
                    sendBroadcast(intent);
                }
            });
        }
    };
}
