/*
 * Keeps the signed-in user reachable for calls and owns the start of every incoming call.
 * onStartCommand logs in to chat, and only a successful login registers for calls. A new session
 * becomes the shared current session unless one is already set, gets a fresh call-log row and
 * opens CallActivity. incomingSession and isIncomingAnswered follow that session until it closes,
 * when an unconnected call is marked Missed.
 */
package com.quatetro.vovo.groupchatwebrtc.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.quatetro.vovo.RealmClasses.RealmQuickBloxCallLogs;
import com.quatetro.vovo.RealmController.RealmQuickBloxCallLogsController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.groupchatwebrtc.activities.CallActivity;
import com.quatetro.vovo.groupchatwebrtc.utils.WebRtcSessionManager;
import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionConnectionCallbacks;

import java.util.Map;

/**
 * Logs the user in to QuickBlox chat and takes their calls: an incoming session becomes the current call, gets an
 * "Incoming" call-log row and opens the incoming call screen. A session that ends before it was answered turns
 * its row into "Missed". While one call is in progress, another is rejected.
 */
public class CallService extends Service implements QBRTCClientSessionCallbacks, QBRTCSessionConnectionCallbacks {

    private static final String TAG = CallService.class.getSimpleName();
    private static final String EXTRA_QB_USER = "qb_user";

    private QBRTCClient rtcClient;
    private WebRtcSessionManager webRtcSessionManager;
    private QBRTCSession incomingSession;
    /**
     * Reset for each new incoming session and set once it connects; read when that session closes.
     */
    private boolean isIncomingAnswered;

    public static void start(Context context, QBUser qbUser) {
        Intent intent = new Intent(context, CallService.class);
        intent.putExtra(EXTRA_QB_USER, qbUser);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        webRtcSessionManager = WebRtcSessionManager.getInstance(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The QBUser comes from start(); START_REDELIVER_INTENT below has the system resend this
        // intent after a restart, so login runs again.
        QBUser qbUser = (QBUser) intent.getSerializableExtra(EXTRA_QB_USER);
        QBChatService.getInstance().login(qbUser, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, Bundle params) {
                // Calls are handled only after login succeeds; on failure rtcClient stays null and
                // no calls arrive.
                rtcClient = QBRTCClient.getInstance(CallService.this);
                rtcClient.addSessionCallbacksListener(CallService.this);
                rtcClient.prepareToProcessCalls();
            }

            @Override
            public void onError(QBResponseException e) {
                Log.e(TAG, "QuickBlox chat login failed: " + e.getMessage());
            }
        });
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // rtcClient is null when login never succeeded, so there is nothing to unregister or
        // destroy.
        if (rtcClient != null) {
            rtcClient.removeSessionsCallbacksListener(this);
            rtcClient.destroy();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onReceiveNewSession(QBRTCSession session) {
        // Busy: the new call is rejected, gets no log row and does not replace the current
        // session.
        if (webRtcSessionManager.getCurrentSession() != null) {
            session.rejectCall(null);
            return;
        }
        webRtcSessionManager.setCurrentSession(session);
        incomingSession = session;
        isIncomingAnswered = false;
        session.addSessionCallbacksListener(this);

        // Every row has From = me and To = the other party, here the caller.
        RealmQuickBloxCallLogs mRealmQuickBloxCallLogs = new RealmQuickBloxCallLogs();
        // The same timestamp serves as the row's id and its time stamp.
        long callLogId = CommonFunctions.getTimestamp();
        mRealmQuickBloxCallLogs.setQuickBloxCallLogId(callLogId);
        mRealmQuickBloxCallLogs.setFromUserVovoId(PreferenceHelper.getValueString(getApplicationContext(), "Userid"));
        mRealmQuickBloxCallLogs.setFromUserQuickbloxId(QBChatService.getInstance().getUser().getId() + "");
        // The other party's app user id comes from the caller's user info, and the caller's
        // QuickBlox id is stored as a string; CallActivity.showOtherParty matches against both.
        mRealmQuickBloxCallLogs.setToUserVovoId(session.getUserInfo().get(WebRtcSessionManager.USER_INFO_USER_ID));
        mRealmQuickBloxCallLogs.setToUserQuickbloxId(session.getCallerID() + "");
        mRealmQuickBloxCallLogs.setCallMode(session.getConferenceType() == QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO
                ? Constants.CALL_LOGS_CALL_MODE_VIDEO : Constants.CALL_LOGS_CALL_MODE_AUDIO);
        mRealmQuickBloxCallLogs.setCallType(Constants.CALL_LOGS_CALL_TYPE_INCOMING);
        mRealmQuickBloxCallLogs.setTimeStamp(callLogId);
        RealmQuickBloxCallLogsController.addRealmQuickBloxCallLogs(mRealmQuickBloxCallLogs);
        // Stored so CallActivity and onSessionClosed update this row.
        webRtcSessionManager.setCurrentCallLogId(callLogId);

        // true selects the incoming layout with accept and decline.
        CallActivity.start(this, true);
    }

    @Override
    public void onConnectedToUser(QBRTCSession session, Integer userId) {
        // Answered here means connected to the other user, whichever side accepted.
        if (session == incomingSession) {
            isIncomingAnswered = true;
        }
    }

    @Override
    public void onSessionClosed(QBRTCSession session) {
        if (session == incomingSession) {
            // Any incoming session that closes without connecting becomes Missed, whether it was
            // declined here, went unanswered or was ended by the caller.
            if (!isIncomingAnswered) {
                new RealmQuickBloxCallLogsController().updateCallType(webRtcSessionManager.getCurrentCallLogId(),
                        Constants.CALL_LOGS_CALL_TYPE_MISSED);
            }
            incomingSession = null;
        }
        // CallActivity clears the same shared session on close; whichever runs first clears it,
        // and the check keeps a different session in place.
        if (session == webRtcSessionManager.getCurrentSession()) {
            webRtcSessionManager.setCurrentSession(null);
        }
    }

    /**
     * Unanswered incoming calls are handled in onSessionClosed, so this and the next two callbacks
     * do nothing.
     */
    @Override
    public void onUserNotAnswer(QBRTCSession session, Integer userId) {
    }

    @Override
    public void onCallRejectByUser(QBRTCSession session, Integer userId, Map<String, String> userInfo) {
    }

    @Override
    public void onReceiveHangUpFromUser(QBRTCSession session, Integer userId, Map<String, String> userInfo) {
    }
}
