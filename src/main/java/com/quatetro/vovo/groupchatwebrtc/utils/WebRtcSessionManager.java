package com.quatetro.vovo.groupchatwebrtc.utils;

import android.content.Context;

import com.quickblox.videochat.webrtc.QBRTCSession;

/**
 * Holds the one call in progress and the id of its call-log row. The session is null when no call is in progress.
 */
public class WebRtcSessionManager {

    // Keys of the caller's details sent with a call (QBRTCSession.getUserInfo).
    public static final String USER_INFO_USER_ID = "UserId";
    /**
     * Value is the caller's mobile number; CallsTest sends it alongside USER_INFO_USER_ID.
     */
    public static final String USER_INFO_CONTACT = "Contact";

    /**
     * Created on first getInstance call under the class lock, then kept for the life of the
     * process.
     */
    private static WebRtcSessionManager instance;

    private QBRTCSession currentSession;
    /**
     * Stays 0 until a call-log row is assigned.
     */
    private long currentCallLogId;

    private WebRtcSessionManager() {
    }

    /**
     * The context is neither stored nor used; every call returns the same instance.
     */
    public static synchronized WebRtcSessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new WebRtcSessionManager();
        }
        return instance;
    }

    public QBRTCSession getCurrentSession() {
        return currentSession;
    }

    /**
     * Pass null when a call ends. CallsTest expects null after a hang-up and resets it after each
     * test.
     */
    public void setCurrentSession(QBRTCSession currentSession) {
        this.currentSession = currentSession;
    }

    public long getCurrentCallLogId() {
        return currentCallLogId;
    }

    public void setCurrentCallLogId(long currentCallLogId) {
        this.currentCallLogId = currentCallLogId;
    }
}
