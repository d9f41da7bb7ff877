/*
 * Runs the screen for the session held by WebRtcSessionManager, the same store CallService fills,
 * along with the call-log id. onCreate registers for client and session callbacks, and the buttons
 * drive the session. Each callback first checks that it concerns this session before changing the
 * status text. Connecting starts the chronometer and sets connectedAt. onSessionClosed then
 * records the duration, clears the shared current session and finishes.
 */
package com.quatetro.vovo.groupchatwebrtc.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmQuickBloxCallLogs;
import com.quatetro.vovo.RealmClasses.RealmUnknown;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmQuickBloxCallLogsController;
import com.quatetro.vovo.RealmController.RealmUnknownController;
import com.quatetro.vovo.groupchatwebrtc.utils.MusicHelperNew;
import com.quatetro.vovo.groupchatwebrtc.utils.WebRtcSessionManager;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionConnectionCallbacks;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Map;

/**
 * The screen of the current call: the other party, accept / decline while an incoming call rings, hang up, and
 * the call's duration once connected. When the call ends the duration goes into its call-log row and the screen
 * closes.
 */
public class CallActivity extends AppCompatActivity implements QBRTCClientSessionCallbacks, QBRTCSessionConnectionCallbacks {

    /**
     * Written by start() and read in onCreate, where a missing value counts as an outgoing call.
     */
    private static final String EXTRA_IS_INCOMING_CALL = "is_incoming_call";
    // raw resource played while an incoming call rings
    private static final String RINGTONE = "ringtone";

    private WebRtcSessionManager webRtcSessionManager;
    private QBRTCClient rtcClient;
    private QBRTCSession session;
    /**
     * -1 means never connected; onSessionClosed records a duration only once this holds an
     * elapsedRealtime value.
     */
    private long connectedAt = -1;

    private TextView tvCallStatus;
    private Chronometer chronometerCallDuration;
    private Button btnCallAccept;
    private Button btnCallDecline;
    private Button btnCallHangUp;

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, as when CallService
     * opens this screen.
     */
    public static void start(Context context, boolean isIncomingCall) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra(EXTRA_IS_INCOMING_CALL, isIncomingCall);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);

        tvCallStatus = (TextView) findViewById(R.id.tvCallStatus);
        chronometerCallDuration = (Chronometer) findViewById(R.id.chronometerCallDuration);
        btnCallAccept = (Button) findViewById(R.id.btnCallAccept);
        btnCallDecline = (Button) findViewById(R.id.btnCallDecline);
        btnCallHangUp = (Button) findViewById(R.id.btnCallHangUp);

        webRtcSessionManager = WebRtcSessionManager.getInstance(getApplicationContext());
        // Closed or missing sessions end the screen at once, and then no listeners are registered.
        session = webRtcSessionManager.getCurrentSession();
        // The call may have ended before the screen opened.
        if (session == null || session.getState() == QBRTCSession.QBRTCSessionState.QB_RTC_SESSION_CLOSED) {
            finish();
            return;
        }
        rtcClient = QBRTCClient.getInstance(this);
        // Listening on the client and on the session, so callbacks may name other sessions; each
        // handler compares against session.
        rtcClient.addSessionCallbacksListener(this);
        session.addSessionCallbacksListener(this);

        showOtherParty();
        ((TextView) findViewById(R.id.tvCallMode)).setText(
                session.getConferenceType() == QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO
                        ? R.string.call_mode_video : R.string.call_mode_audio);

        // An incoming call shows accept and decline only while the session is still pending;
        // otherwise the screen shows the calling layout with hang-up only.
        boolean isIncomingCall = getIntent().getBooleanExtra(EXTRA_IS_INCOMING_CALL, false);
        if (isIncomingCall && session.getState() == QBRTCSession.QBRTCSessionState.QB_RTC_SESSION_PENDING) {
            tvCallStatus.setText(R.string.call_status_incoming);
            btnCallHangUp.setVisibility(View.GONE);
            MusicHelperNew.playMusic(RINGTONE, true);
        } else {
            tvCallStatus.setText(R.string.call_status_calling);
            btnCallAccept.setVisibility(View.GONE);
            btnCallDecline.setVisibility(View.GONE);
        }

        btnCallAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MusicHelperNew.stopMusic();
                btnCallAccept.setVisibility(View.GONE);
                btnCallDecline.setVisibility(View.GONE);
                btnCallHangUp.setVisibility(View.VISIBLE);
                tvCallStatus.setText(R.string.call_status_connecting);
                // The status stays "connecting" until onConnectedToUser; null sends no extra user
                // info.
                session.acceptCall(null);
            }
        });
        btnCallDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MusicHelperNew.stopMusic();
                // The screen does not finish here; it closes only in onSessionClosed.
                session.rejectCall(null);
            }
        });
        btnCallHangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with decline, finishing is left to onSessionClosed.
                session.hangUp(null);
            }
        });
    }

    /**
     * Name and photo of the other party of the call-log row: a saved contact, else an unknown user's number, else
     * the number the caller sent with the call.
     */
    private void showOtherParty() {
        // Requires a call-log row for the current call-log id; its To fields hold the other party.
        RealmQuickBloxCallLogs mRealmQuickBloxCallLog = new RealmQuickBloxCallLogsController()
                .getQuickBloxCallLogById(webRtcSessionManager.getCurrentCallLogId());
        String otherUserId = mRealmQuickBloxCallLog.getToUserVovoId();
        TextView tvCallName = (TextView) findViewById(R.id.tvCallName);
        ImageView ivCallPhoto = (ImageView) findViewById(R.id.ivCallPhoto);

        String name = null;
        String photo = null;
        RealmContact realmContact = new RealmContactController().getUserInfo(otherUserId);
        RealmUnknown realmUnknown = new RealmUnknownController().getUserInfo(otherUserId);
        // A saved contact wins over an unknown-user record, which wins over the caller's own user
        // info.
        if (realmContact != null) {
            name = realmContact.getContactName();
            photo = realmContact.getDisplayPictureUrl();
        } else if (realmUnknown != null) {
            name = realmUnknown.getContactNumber();
            photo = realmUnknown.getDisplayPictureUrl();
        } else if ((session.getCallerID() + "").equals(mRealmQuickBloxCallLog.getToUserQuickbloxId())) {
            name = session.getUserInfo().get(WebRtcSessionManager.USER_INFO_CONTACT);
        }
        tvCallName.setText(name != null ? name : getString(R.string.call_unknown_user));

        // A null or empty photo leaves the image from the layout; a value containing "http" loads
        // as a URL, anything else as a local file path.
        if (photo != null && photo.length() > 0) {
            if (photo.contains("http")) {
                Picasso.with(this).load(photo).placeholder(R.drawable.call_user_photo).into(ivCallPhoto);
            } else {
                Picasso.with(this).load(new File(photo)).placeholder(R.drawable.call_user_photo).into(ivCallPhoto);
            }
        }
    }

    /**
     * The call screen stays until the call ends.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // rtcClient is set only after the early-finish check passed, so a non-null value also
        // means session listeners were added.
        if (rtcClient != null) {
            rtcClient.removeSessionsCallbacksListener(this);
            session.removeSessionCallbacksListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onConnectedToUser(QBRTCSession qbrtcSession, Integer userId) {
        // Callbacks for any other session are ignored.
        if (qbrtcSession != session) {
            return;
        }
        MusicHelperNew.stopMusic();
        // elapsedRealtime is the chronometer's clock, so using it as the base makes the display
        // start at 00:00.
        connectedAt = SystemClock.elapsedRealtime();
        tvCallStatus.setText(R.string.call_status_connected);
        chronometerCallDuration.setBase(connectedAt);
        chronometerCallDuration.setVisibility(View.VISIBLE);
        chronometerCallDuration.start();
    }

    @Override
    public void onCallRejectByUser(QBRTCSession qbrtcSession, Integer userId, Map<String, String> userInfo) {
        // Only the status text changes; the screen closes when the session closes.
        if (qbrtcSession == session) {
            tvCallStatus.setText(R.string.call_status_declined);
        }
    }

    @Override
    public void onUserNotAnswer(QBRTCSession qbrtcSession, Integer userId) {
        if (qbrtcSession == session) {
            tvCallStatus.setText(R.string.call_status_no_answer);
        }
    }

    @Override
    public void onReceiveHangUpFromUser(QBRTCSession qbrtcSession, Integer userId, Map<String, String> userInfo) {
        if (qbrtcSession == session) {
            tvCallStatus.setText(R.string.call_status_ended);
        }
    }

    /**
     * Writes the duration of a call that was connected into its call-log row ("mm:ss") and closes the screen.
     */
    @Override
    public void onSessionClosed(QBRTCSession qbrtcSession) {
        if (qbrtcSession != session) {
            return;
        }
        MusicHelperNew.stopMusic();
        chronometerCallDuration.stop();
        if (connectedAt >= 0) {
            // Example: closing 95,400 ms after connecting gives 95 s after truncation, which
            // formatElapsedTime writes as "01:35".
            long seconds = (SystemClock.elapsedRealtime() - connectedAt) / 1000;
            new RealmQuickBloxCallLogsController().updateCallDuration(webRtcSessionManager.getCurrentCallLogId(),
                    DateUtils.formatElapsedTime(seconds));
        }
        // Clears the shared session only if it is still this one, so a different current session
        // is left in place; CallService may already have cleared it.
        if (webRtcSessionManager.getCurrentSession() == session) {
            webRtcSessionManager.setCurrentSession(null);
        }
        finish();
    }

    /**
     * New sessions are handled by CallService; this screen only tracks the one it opened with.
     */
    @Override
    public void onReceiveNewSession(QBRTCSession qbrtcSession) {
    }
}
