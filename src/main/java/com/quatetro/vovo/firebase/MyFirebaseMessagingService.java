/*
 * Receives Firebase Cloud Messaging data messages and turns them into system notifications that
 * open HomeActivity. onNewToken saves the registration token in preferences, and onMessageReceived
 * passes the title, message and data map to sendNotification when a user id is stored.
 * sendNotification branches on the payload's NotificationType. Chat messages are dropped when that
 * chat is already open, and call alerts are dropped while CallService runs. Missed calls add an
 * entry to a JSON call-log list kept in preferences. A counter stored in preferences gives each
 * posted notification its own id, so new notifications never replace earlier ones.
 */
package com.quatetro.vovo.firebase;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatetro.vovo.HomeActivity;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmQuickBloxCallLogs;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.groupchatwebrtc.services.CallService;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Static, and reassigned from getSystemService on every sendNotification call before it is
     * used.
     */
    public static NotificationManager notificationManager;
    public int notificationCount = 0;
    /**
     * Working copy of the missed-call log. It is replaced by the list stored under MissedCallObj
     * before each append, and keeps its earlier contents when nothing is stored.
     */
    List<RealmQuickBloxCallLogs> callLogs = new ArrayList<>();

    /**
     * Connects to src on the calling thread and decodes the response body into a Bitmap. A
     * malformed URL or a failed connection or read is an IOException and returns null, and
     * BitmapFactory also returns null when the bytes are not an image. Because it blocks on the
     * network, Android refuses to run it on the main thread.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // The device's FCM registration token, sent to the server with connectUser
    @Override
    public void onNewToken(String token) {
        // Overwrites any earlier value under the FirebaseId key. Firebase calls this whenever a
        // token is issued or rotated.
        PreferenceHelper.setValueString(this, "FirebaseId", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            Log.d(TAG, "From: " + remoteMessage.getFrom());
            Log.d(TAG, "FCM Data: " + remoteMessage.getData());
            // getData is the message's data payload. Concatenating with an empty string turns a
            // missing key into the text null rather than a null reference.
            String title = "" + remoteMessage.getData().get("title");
            String messageBody = "" + remoteMessage.getData().get("message");
            Map<String, String> MapPayload = remoteMessage.getData();
            String userId = PreferenceHelper.getValueString(this, "Userid");
            int uniqeTimestampNumber = PreferenceHelper.getValueInt(getApplicationContext(), "uniqeTimestampNumber");
            // The counter seeded here is the notification id that sendNotification reads, uses and
            // then increments. A stored 0 is raised to 1, so the first posted notification gets id
            // 1 and the counter becomes 2.
            if (uniqeTimestampNumber == 0) {
                PreferenceHelper.setValueInt(getApplicationContext(), "uniqeTimestampNumber", 1);
            }
            // Nothing is posted unless a Userid preference is stored.
            if (userId != null) {
                sendNotification(title, messageBody,MapPayload);
            }
        } catch (Exception e) {
            // Failures from sendNotification that are not JSONExceptions end up here and are shown
            // as a toast instead of stopping the service. Examples are a NullPointerException from
            // a missing NotificationType or a NumberFormatException from a request code.
            e.printStackTrace();
            CommonFunctions.showtoast(getApplicationContext(), e.getMessage());
        }
    }

    /**
     * Builds the HomeActivity intent and its extras from the payload type. It chooses a
     * PendingIntent request code, posts one notification with the user's ringtone and optional
     * vibration, and advances the notification-id counter. Each early return in the branches
     * leaves the counter untouched.
     */
    private void sendNotification(String title, String messageBody, Map<String, String> mapPayload) {
        Intent notificationIntent = new Intent(this, HomeActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity is reused and the activities
        // above it are closed, so the new extras arrive through onNewIntent instead of a second
        // copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        try {

            // Stays 1001 for any NotificationType that no branch below matches.
            int uniqeRequestCode = 1001;
            String ChatActivityChatType = "", ChatActivityIsActive = "", ChatActivityChatUserId = "";
            String NotificationType = mapPayload.get("NotificationType");
            notificationIntent.putExtra("NotificationType", NotificationType);
            JSONArray jsonMessageArray;
            JSONObject jsonMessageData;
            // A payload without NotificationType makes this first equals throw
            // NullPointerException, which is handled in onMessageReceived.
            if (NotificationType.equals("PersonalChatMessage")) {
                // Personal chat data is a JSON array whose first object carries SenderId, while
                // group chat data below is a single object.
                jsonMessageArray = new JSONArray(mapPayload.get("Data"));
                jsonMessageData = jsonMessageArray.getJSONObject(0);
                String SenderId = jsonMessageData.getString("SenderId");
                notificationIntent.putExtra("NotificationType", NotificationType);
                notificationIntent.putExtra("ChatType", "Personal");
                notificationIntent.putExtra("chatUserid", SenderId + "");
                // These preferences describe the chat screen currently shown, and are compared
                // with the incoming message to suppress a notification for the open conversation.
                ChatActivityChatType = PreferenceHelper.getValueString(this, "ChatActivityChatType");
                ChatActivityIsActive = PreferenceHelper.getValueString(this, "ChatActivityIsActive");
                ChatActivityChatUserId = PreferenceHelper.getValueString(this, "ChatActivityChatUserId");

                if (ChatActivityIsActive != null || ChatActivityChatType != null || ChatActivityChatUserId != null) {
                    // The personal chat with this sender is already on screen, so no notification
                    // is posted.
                    if (ChatActivityChatType.equals("Personal") && ChatActivityChatUserId.equals(SenderId + "")) {
                        return;
                    }
                }
                // The prefix 2 separates personal chats from groups, which use 1: sender 57 gives
                // request code 257. A non-numeric id, or one long enough to pass int range, throws
                // NumberFormatException.
                uniqeRequestCode = Integer.parseInt("2" + "" + SenderId);
            } else if (NotificationType.equals("GroupChatMessage")) {
                jsonMessageData = new JSONObject(mapPayload.get("Data"));
                String Group_Broadcast_Id = jsonMessageData.getString("Group_Broadcast_Id");
                notificationIntent.putExtra("NotificationType", NotificationType);
                notificationIntent.putExtra("ChatType", "Group");
                notificationIntent.putExtra("chatUserid", Group_Broadcast_Id + "");
                ChatActivityChatType = PreferenceHelper.getValueString(this, "ChatActivityChatType");
                ChatActivityIsActive = PreferenceHelper.getValueString(this, "ChatActivityIsActive");
                ChatActivityChatUserId = PreferenceHelper.getValueString(this, "ChatActivityChatUserId");
                if (ChatActivityIsActive != null || ChatActivityChatType != null || ChatActivityChatUserId != null) {
                    if (ChatActivityChatType.equals("Group") && ChatActivityChatUserId.equals("" + Group_Broadcast_Id)) {
                        return;
                    }
                }
                // Group 12 gives request code 112, so each conversation keeps its own
                // PendingIntent and its own extras.
                uniqeRequestCode = Integer.parseInt("1" + "" + Group_Broadcast_Id);

            } else if (NotificationType.equals("AudioCall")) {
                if (isMyServiceRunning(CallService.class)) {
                    // CallService is running..so dont Audio call anything.
                    return;
                }
                uniqeRequestCode = 1002;
                notificationIntent.putExtra("NotificationType", NotificationType);
                jsonMessageArray = new JSONArray(mapPayload.get("Data"));
                jsonMessageData = jsonMessageArray.getJSONObject(0);
                jsonMessageData.getString("UserRegistrationId");
            } else if (NotificationType.equals("VideoCall")) {
                if (isMyServiceRunning(CallService.class)) {
                    // CallService is running..so dont Video call anything.
                    return;
                }
                uniqeRequestCode = 1003;
                notificationIntent.putExtra("NotificationType", NotificationType);
            } else if (NotificationType.equals("AudioMissedCall")) {
                uniqeRequestCode = 1004;
                // Missed-call data is a JSON array whose first object holds the caller's
                // UserRegistrationId and QuickBloxId.
                jsonMessageArray = new JSONArray(mapPayload.get("Data"));
                jsonMessageData = jsonMessageArray.getJSONObject(0);
                String SenderUserId = jsonMessageData.getString("UserRegistrationId");
                String SenderQBId = jsonMessageData.getString("QuickBloxId");
                String myUserId = PreferenceHelper.getValueString(getApplicationContext(), "Userid");
                String myQBId = PreferenceHelper.getValueString(getApplicationContext(), "QBId");

                // The log entry runs from this device's user (Userid, QBId) to the caller, and
                // both its id and its timestamp come from CommonFunctions.getTimestamp.
                RealmQuickBloxCallLogs mRealmQuickBloxCallLogs = new RealmQuickBloxCallLogs();
                mRealmQuickBloxCallLogs.setQuickBloxCallLogId(CommonFunctions.getTimestamp());
                mRealmQuickBloxCallLogs.setFromUserVovoId(myUserId);
                mRealmQuickBloxCallLogs.setFromUserQuickbloxId(myQBId + "");
                mRealmQuickBloxCallLogs.setToUserVovoId(SenderUserId + "");
                mRealmQuickBloxCallLogs.setToUserQuickbloxId(SenderQBId + "");
                mRealmQuickBloxCallLogs.setCallMode("Audio");
                mRealmQuickBloxCallLogs.setCallType(Constants.CALL_LOGS_CALL_TYPE_MISSED);
                mRealmQuickBloxCallLogs.setTimeStamp(CommonFunctions.getTimestamp());
                // The stored list is loaded first so the new entry is appended to it. Serialising
                // only the field without this step would drop entries saved by earlier service
                // instances.
                getCallLogsFromSharedPreferences();
                callLogs.add(mRealmQuickBloxCallLogs);
                // The whole list is written back as JSON under MissedCallObj, so it grows by one
                // entry per missed call.
                String string_mRealmQuickBloxCallLogs = new Gson().toJson(callLogs);
                PreferenceHelper.setValueString(getApplicationContext(),
                        "MissedCallObj", string_mRealmQuickBloxCallLogs);

            } else if (NotificationType.equals("VideoMissedCall")) {
                uniqeRequestCode = 1005;
                jsonMessageArray = new JSONArray(mapPayload.get("Data"));
                jsonMessageData = jsonMessageArray.getJSONObject(0);
                String SenderUserId = jsonMessageData.getString("UserRegistrationId");
                String SenderQBId = jsonMessageData.getString("QuickBloxId");
                String myUserId = PreferenceHelper.getValueString(getApplicationContext(), "Userid");
                String myQBId = PreferenceHelper.getValueString(getApplicationContext(), "QBId");

                RealmQuickBloxCallLogs mRealmQuickBloxCallLogs = new RealmQuickBloxCallLogs();
                mRealmQuickBloxCallLogs.setQuickBloxCallLogId(CommonFunctions.getTimestamp());
                mRealmQuickBloxCallLogs.setFromUserVovoId(myUserId);
                mRealmQuickBloxCallLogs.setFromUserQuickbloxId(myQBId + "");
                mRealmQuickBloxCallLogs.setToUserVovoId(SenderUserId + "");
                mRealmQuickBloxCallLogs.setToUserQuickbloxId(SenderQBId + "");
                mRealmQuickBloxCallLogs.setCallMode("Video");
                mRealmQuickBloxCallLogs.setCallType(Constants.CALL_LOGS_CALL_TYPE_MISSED);
                mRealmQuickBloxCallLogs.setTimeStamp(CommonFunctions.getTimestamp());
                getCallLogsFromSharedPreferences();
                callLogs.add(mRealmQuickBloxCallLogs);
                String string_mRealmQuickBloxCallLogs = new Gson().toJson(callLogs);
                PreferenceHelper.setValueString(getApplicationContext(),
                        "MissedCallObj", string_mRealmQuickBloxCallLogs);
            } else if (NotificationType.equals("PersonalChatMessage")) {
            }

            // Each call and missed-call type has its own code (1002-1005), whose intent carries only
            // that type. FLAG_UPDATE_CURRENT keeps the PendingIntent usable after a tap, so other
            // notifications sharing its code still open.
            PendingIntent intent = PendingIntent.getActivity(this, uniqeRequestCode /* Request code */, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            int icon = R.drawable.ic_stat_name;
            long when = System.currentTimeMillis();
            Notification notification = new Notification(icon, title, when);

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // A saved ringtone URI string takes priority, and without one the system default
            // notification sound is used.
            String path = PreferenceHelper.getValueString(getApplicationContext(), "ringtone");

            Uri soundUri;
            if (path != null) {
                soundUri = Uri.parse(path);
            } else {
                soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            // API 19 and below use the framework Notification.Builder, while later versions use
            // the support library builder. Both branches set the same title, text, big-text style,
            // sound and content intent.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {

                if (Constants.isVibrate) {
                    // The pattern alternates off and on durations in milliseconds: wait 10 ms,
                    // then vibrate for 500 ms, once.
                    long[] pattern = {10, 500};
                    notification = new Notification.Builder(this).setContentTitle(title).setContentText(messageBody)
                            .setSmallIcon(icon).setWhen(when).setSound(soundUri)
                            .setStyle(new Notification.BigTextStyle().bigText("" + messageBody)).setVibrate(pattern)
                            .setContentIntent(intent).build();
                } else {
                    notification = new Notification.Builder(this).setContentTitle(title).setContentText(messageBody)
                            .setSmallIcon(icon)
                            .setStyle(new Notification.BigTextStyle().bigText("" + messageBody)).setWhen(when)
                            .setSound(soundUri).setContentIntent(intent).build();
                }
            } else {

                if (Constants.isVibrate) {
                    long[] pattern = {10, 500};
                    notification = new android.support.v7.app.NotificationCompat.Builder(this).setContentTitle(title)
                            .setContentText(messageBody).setSmallIcon(icon).setWhen(when)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText("" + messageBody)).setSound(soundUri).setVibrate(pattern)
                            .setContentIntent(intent).build();
                } else {
                    notification = new android.support.v7.app.NotificationCompat.Builder(this).setContentTitle(title)
                            .setContentText(messageBody).setSmallIcon(icon).setWhen(when)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText("" + messageBody)).setSound(soundUri)
                            .setContentIntent(intent).build();
                }

            }
            // The notification is dismissed from the shade when the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // The stored counter is read again here rather than reused from onMessageReceived.
            // Example: stored 5 posts with id 5 and saves 6, so the next message gets id 6 and
            // does not replace this one.
            int uniqeTimestampNumber = PreferenceHelper.getValueInt(getApplicationContext(), "uniqeTimestampNumber");
            notificationManager.notify(uniqeTimestampNumber, notification);
            PreferenceHelper.setValueInt(getApplicationContext(), "uniqeTimestampNumber", uniqeTimestampNumber + 1);

        } catch (JSONException e) {
            // Only JSON parsing errors are caught here. NullPointerException and
            // NumberFormatException propagate to onMessageReceived.
            e.printStackTrace();
        }
    }

    /**
     * Replaces the callLogs field with the list parsed from the MissedCallObj preference. When
     * nothing is stored, the field keeps whatever it already held, which starts as an empty list.
     */
    private void getCallLogsFromSharedPreferences() {
        String MissedCallObj = PreferenceHelper.getValueString(getApplicationContext(),
                "MissedCallObj");
        if (MissedCallObj != null) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<List<RealmQuickBloxCallLogs>>() {
                }.getType();
                // Gson needs the TypeToken to rebuild a List of RealmQuickBloxCallLogs rather than
                // generic maps. If parsing throws, the exception is logged and callLogs keeps its
                // previous value.
                callLogs = gson.fromJson(MissedCallObj, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares the fully qualified class name with each entry returned by
     * ActivityManager.getRunningServices, with no limit on the count. Returns true on the first
     * match and false when none matches, logging the result either way.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("isMyServiceRunning?", true + "");
                return true;
            }
        }
        Log.i("isMyServiceRunning?", false + "");
        return false;
    }
}
