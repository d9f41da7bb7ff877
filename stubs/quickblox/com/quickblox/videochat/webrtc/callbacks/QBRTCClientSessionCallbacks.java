// Stand-in for QuickBlox's QBRTCClientSessionCallbacks (com.quickblox.videochat.webrtc.callbacks): what happens to
// the call sessions of a user, told on the main thread. The stand-in tells only these events.
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.QBRTCSession;

import java.util.Map;

public interface QBRTCClientSessionCallbacks {

    /** A caller started a session with this user. */
    void onReceiveNewSession(QBRTCSession session);

    /** Caller side: the opponent did not answer in time. */
    void onUserNotAnswer(QBRTCSession session, Integer userId);

    /** Caller side: the opponent rejected the call. */
    void onCallRejectByUser(QBRTCSession session, Integer userId, Map<String, String> userInfo);

    /** The other party hung up. */
    void onReceiveHangUpFromUser(QBRTCSession session, Integer userId, Map<String, String> userInfo);

    /** The session ended, whichever way. */
    void onSessionClosed(QBRTCSession session);
}
