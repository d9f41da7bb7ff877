/*
 * Static helpers used across the app: connectivity and toast wrappers, time and date strings, a
 * message id counter kept in the preferences, bitmap decoding and scaling, dp-to-pixel and
 * screen-size lookups, media folders and blocking downloads under the app's external files folder,
 * starting an outgoing QuickBlox call, the clipboard, intent logging, SHA-256 hashing and finding
 * a Realm backup file. The class keeps no fields of its own; the counter and the user's ids are
 * read from PreferenceHelper. initiateQuickbloxCallWith runs its steps in a fixed order: it
 * creates the session and stores it in WebRtcSessionManager, writes the call log row, starts the
 * call, and only then opens CallActivity.
 */
package com.quatetro.vovo.Utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.quatetro.vovo.RealmClasses.RealmQuickBloxCallLogs;
import com.quatetro.vovo.RealmController.RealmQuickBloxCallLogsController;
import com.quatetro.vovo.groupchatwebrtc.activities.CallActivity;
import com.quatetro.vovo.groupchatwebrtc.utils.WebRtcSessionManager;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonFunctions {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so that check comes first;
        // a network that exists but is still connecting counts as unavailable.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void showtoast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        // Delegates to showtoast, so both spellings show the same short toast.
        showtoast(context, message);
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeStamp() {
        // Milliseconds since the epoch as decimal text, the same value getTimestamp returns at
        // that moment.
        return String.valueOf(getTimestamp());
    }

    public static Date getDate() {
        return new Date();
    }

    public static String getCurrentDate() {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between calls or threads; gives day-month-year with dashes in the device's default
        // locale.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    public static String getFormatedDateTimeForCallLog(Date date) {
        // Two-digit day, short month name in the default locale, then 12-hour clock time with an
        // AM/PM marker; the year is left out.
        return new SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault()).format(date);
    }

    /**
     * Next local message id (RealmMessage's primary key): a counter kept in the preferences.
     */
    public static synchronized int getMessageId(Context context) {
        // Read, add one, write back: the method is synchronized on the class so two callers in
        // this process can't read the same last value and get the same id.
        int messageId = PreferenceHelper.getValueInt(context, "LastMessageId") + 1;
        PreferenceHelper.setValueInt(context, "LastMessageId", messageId);
        return messageId;
    }

    /**
     * Lets go of a bitmap; its memory is left to the garbage collector. MessageAdapter's Picasso targets hand in
     * Picasso's own bitmap (Picasso throws when a target recycles it) and bitmaps just set as a view's background,
     * so none may be recycled here.
     */
    public static void RecycleBitmap(Bitmap bitmap) {
    }

    public static Bitmap createBitmapFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Scales a picture to 640 px wide, keeping its proportions.
     */
    public static Bitmap createResizedBitmap(Bitmap bitmap) {
        int width = 640;
        // The float cast keeps integer division from cutting the ratio short; for example a 1280 x
        // 960 bitmap gives 960 * 640 / 1280 = 480, so it becomes 640 x 480. Bitmaps narrower than
        // 640 are scaled up to that width too.
        int height = (int) ((float) bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static int getPxValueForDp(Context context, int dp) {
        // dp times the screen density, rounded to the nearest pixel; for example 3 dp at density
        // 1.5 is 4.5, which rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int GetPixelFromDips(Context context, int dips) {
        return getPxValueForDp(context, dips);
    }

    public static int getWidth(Context context, Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The metrics come from the activity's default display, so the value is that display's
        // size in pixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getHeight(Context context, Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static String getVideoFileSavePath(Context context) {
        // The same folder downloadAudio picks for "Video/..." MIME types, since both go through
        // getMediaDirectory with the type "Video".
        return getMediaDirectory(context, "Video").getAbsolutePath();
    }

    private static File getMediaDirectory(Context context, String type) {
        // The folder is <external files dir>/<IMAGE_DIRECTORY_NAME>/<type>; mkdirs creates any
        // missing levels, its result is not checked, and the File is returned either way.
        File directory = new File(context.getExternalFilesDir(null), Constants.IMAGE_DIRECTORY_NAME + "/" + type);
        directory.mkdirs();
        return directory;
    }

    /**
     * Downloads a media file (blocking) into the app's folder for its type.
     *
     * @return the local path, or null when the download failed
     */
    public static String downloadAudio(Context context, String mimeType, String url, String fileName) {
        // Only the part before the slash picks the folder, so "Video/mp4" saves to
        // .../Video/<fileName>. Downloader.DownloadFile runs on the calling thread; SocketService
        // calls this from a worker thread.
        File file = new File(getMediaDirectory(context, mimeType.split("/")[0]), fileName);
        if (new Downloader().DownloadFile(context, url, file)) {
            return file.getAbsolutePath();
        }
        return null;
    }

    public static void initiateQuickbloxCallWith(Context context, String myQbId, String opponentQbId,
                                                 String toUserVovoId, boolean isVideoCall) {
        List<Integer> opponents = new ArrayList<>();
        // Integer.parseInt throws on a non-numeric QuickBlox id before any session or log row is
        // created.
        opponents.add(Integer.parseInt(opponentQbId));
        QBRTCSession session = QBRTCClient.getInstance(context).createNewSessionWithOpponents(opponents, isVideoCall
                ? QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO : QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_AUDIO);
        WebRtcSessionManager webRtcSessionManager = WebRtcSessionManager.getInstance(context);
        // The session is stored in the shared WebRtcSessionManager before startCall and
        // CallActivity.start run.
        webRtcSessionManager.setCurrentSession(session);

        // Every row has From = me and To = the other party, here the one called.
        String myUserId = PreferenceHelper.getValueString(context, "Userid");
        // One millisecond timestamp serves as the row's id and as its time; the same id is handed
        // to WebRtcSessionManager below, so the row can be found again during the call.
        long callLogId = getTimestamp();
        RealmQuickBloxCallLogs mRealmQuickBloxCallLogs = new RealmQuickBloxCallLogs();
        mRealmQuickBloxCallLogs.setQuickBloxCallLogId(callLogId);
        mRealmQuickBloxCallLogs.setFromUserVovoId(myUserId);
        mRealmQuickBloxCallLogs.setFromUserQuickbloxId(myQbId);
        mRealmQuickBloxCallLogs.setToUserVovoId(toUserVovoId);
        mRealmQuickBloxCallLogs.setToUserQuickbloxId(opponentQbId);
        mRealmQuickBloxCallLogs.setCallMode(isVideoCall ? Constants.CALL_LOGS_CALL_MODE_VIDEO : Constants.CALL_LOGS_CALL_MODE_AUDIO);
        mRealmQuickBloxCallLogs.setCallType(Constants.CALL_LOGS_CALL_TYPE_OUTGOING);
        mRealmQuickBloxCallLogs.setTimeStamp(callLogId);
        RealmQuickBloxCallLogsController.addRealmQuickBloxCallLogs(mRealmQuickBloxCallLogs);
        webRtcSessionManager.setCurrentCallLogId(callLogId);

        // The caller's vovo id and number go with the call so the one called can log and show the caller.
        Map<String, String> userInfo = new HashMap<>();
        userInfo.put(WebRtcSessionManager.USER_INFO_USER_ID, myUserId);
        userInfo.put(WebRtcSessionManager.USER_INFO_CONTACT, PreferenceHelper.getValueString(context, "contact"));
        session.startCall(userInfo);
        CallActivity.start(context, false);
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("VOVO", text));
    }

    public static void LogV(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debugIntent(Intent intent, String tag) {
        Log.v(tag, "action: " + intent.getAction());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Each extra is logged at verbose level in its toString form; an intent with no
                // extras logs only its action.
                Log.v(tag, "key [" + key + "]: " + extras.get(key));
            }
        }
    }

    /**
     * One-way SHA-256 of a value kept in the preferences (nothing reads it back).
     */
    public static String encrypt(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            // SHA-256 yields 32 bytes, each written as two lowercase hex digits, so a successful
            // result is 64 characters long.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // When hashing fails, the input comes back unchanged, so callers get the plain value
            // instead of an exception.
            return value;
        }
    }

    /**
     * @return the user's Realm backup file on the external storage, or null when there is none
     */
    public static File isVOVORealmBackupFileAvailable(String userRegistrationId) {
        // Looks for VOVO/Backup/<userRegistrationId>.realm under the external storage root.
        File backup = new File(Environment.getExternalStorageDirectory(), "VOVO/Backup/" + userRegistrationId + ".realm");
        return backup.exists() ? backup : null;
    }
}
