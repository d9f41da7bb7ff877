// Stand-in for QuickBlox's QBRTCSession (com.quickblox.videochat.webrtc): one call, seen from one of its users. The
// caller's session and each opponent's session share the call's state here, in this process; no media flows (no
// WebRTC). startCall rings the opponents that take calls; an opponent accepts or rejects; either side hangs up; a
// call that nobody accepts or rejects within 60 s ends as not answered. Callbacks come on the main thread.
package com.quickblox.videochat.webrtc;

import android.os.Handler;
import android.os.Looper;

import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionConnectionCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This stub has no getSessionID or getOpponents, both of which QuickBlox's QBRTCSession offers.
 */
public class QBRTCSession {

    public enum QBRTCSessionState {
        QB_RTC_SESSION_NEW,
        QB_RTC_SESSION_PENDING,
        QB_RTC_SESSION_CONNECTED,
        QB_RTC_SESSION_CLOSED
    }

    /**
     * Fixed at 60 s in this stub, unlike QuickBlox, where the answer time is set through
     * QBRTCConfig.setAnswerTimeInterval.
     */
    static final long ANSWER_TIME_INTERVAL_MS = 60 * 1000;

    /**
     * The state all sessions of one call share.
     */
    private static class Line {
        Integer callerId;
        List<Integer> opponents;
        QBRTCTypes.QBConferenceType conferenceType;
        Map<String, String> userInfo = new HashMap<>();
        QBRTCSessionState state = QBRTCSessionState.QB_RTC_SESSION_NEW;
        final Map<Integer, QBRTCSession> sessions = new LinkedHashMap<>();
        Runnable answerTimeout;
        final Handler handler = new Handler(Looper.getMainLooper());
    }

    private final Line line;
    private final QBRTCClient client;
    private final List<QBRTCSessionConnectionCallbacks> connectionCallbacks = new CopyOnWriteArrayList<>();

    private QBRTCSession(Line line, QBRTCClient client) {
        this.line = line;
        this.client = client;
        line.sessions.put(client.userId, this);
    }

    static QBRTCSession newCall(QBRTCClient caller, List<Integer> opponents, QBRTCTypes.QBConferenceType conferenceType) {
        Line line = new Line();
        line.callerId = caller.userId;
        line.opponents = new ArrayList<>(opponents);
        line.conferenceType = conferenceType;
        return new QBRTCSession(line, caller);
    }

    public Integer getCallerID() {
        return line.callerId;
    }

    public QBRTCTypes.QBConferenceType getConferenceType() {
        return line.conferenceType;
    }

    /**
     * What the caller passed to startCall.
     */
    public Map<String, String> getUserInfo() {
        return line.userInfo;
    }

    public QBRTCSessionState getState() {
        return line.state;
    }

    public void addSessionCallbacksListener(QBRTCSessionConnectionCallbacks callbacks) {
        if (!connectionCallbacks.contains(callbacks)) {
            connectionCallbacks.add(callbacks);
        }
    }

    public void removeSessionCallbacksListener(QBRTCSessionConnectionCallbacks callbacks) {
        connectionCallbacks.remove(callbacks);
    }

    private boolean isCaller() {
        return line.sessions.get(line.callerId) == this;
    }

    /**
     * Caller: rings each opponent that takes calls now.
     */
    public void startCall(Map<String, String> userInfo) {
        synchronized (line) {
            if (!isCaller() || line.state != QBRTCSessionState.QB_RTC_SESSION_NEW) {
                return;
            }
            if (userInfo != null) {
                line.userInfo.putAll(userInfo);
            }
            line.state = QBRTCSessionState.QB_RTC_SESSION_PENDING;
            if (client.userId != null) {
                for (Integer opponentId : line.opponents) {
                    QBRTCClient opponent = QBRTCClient.takingCalls(opponentId);
                    if (opponent != null && !opponentId.equals(line.callerId)) {
                        final QBRTCSession received = new QBRTCSession(line, opponent);
                        tell(received, new Event() {
                            @Override
                            public void to(QBRTCClientSessionCallbacks callbacks) {
                                callbacks.onReceiveNewSession(received);
                            }
                        });
                    }
                }
            }
            line.answerTimeout = new Runnable() {
                @Override
                public void run() {
                    notAnswered();
                }
            };
            line.handler.postDelayed(line.answerTimeout, ANSWER_TIME_INTERVAL_MS);
        }
    }

    /**
     * Opponent: takes the ringing call; both sides get connected.
     */
    public void acceptCall(Map<String, String> userInfo) {
        // The userInfo is ignored, and the caller gets no onCallAcceptByUser, only
        // onConnectedToUser, unlike QuickBlox, which passes the accepting user and the userInfo to
        // the caller's onCallAcceptByUser.
        synchronized (line) {
            // Only the first opponent to accept gets connected; a later accept finds the state no
            // longer pending and does nothing, whereas QuickBlox connects each opponent of a group
            // call who accepts.
            if (isCaller() || line.state != QBRTCSessionState.QB_RTC_SESSION_PENDING) {
                return;
            }
            line.state = QBRTCSessionState.QB_RTC_SESSION_CONNECTED;
            line.handler.removeCallbacks(line.answerTimeout);
            connected(line.sessions.get(line.callerId), client.userId);
            connected(this, line.callerId);
        }
    }

    /**
     * Opponent: refuses the ringing call, which ends it.
     */
    public void rejectCall(final Map<String, String> userInfo) {
        synchronized (line) {
            if (isCaller() || line.state != QBRTCSessionState.QB_RTC_SESSION_PENDING) {
                return;
            }
            final QBRTCSession caller = line.sessions.get(line.callerId);
            final Integer me = client.userId;
            tell(caller, new Event() {
                @Override
                public void to(QBRTCClientSessionCallbacks callbacks) {
                    callbacks.onCallRejectByUser(caller, me, userInfo);
                }
            });
            close();
        }
    }

    /**
     * Either side: ends the call, ringing or connected.
     */
    public void hangUp(final Map<String, String> userInfo) {
        synchronized (line) {
            if (line.state == QBRTCSessionState.QB_RTC_SESSION_CLOSED) {
                return;
            }
            final Integer me = client.userId;
            for (final QBRTCSession other : line.sessions.values()) {
                if (other != this) {
                    tell(other, new Event() {
                        @Override
                        public void to(QBRTCClientSessionCallbacks callbacks) {
                            callbacks.onReceiveHangUpFromUser(other, me, userInfo);
                        }
                    });
                }
            }
            close();
        }
    }

    private void notAnswered() {
        synchronized (line) {
            if (line.state != QBRTCSessionState.QB_RTC_SESSION_PENDING) {
                return;
            }
            final QBRTCSession caller = line.sessions.get(line.callerId);
            for (final Integer opponentId : line.opponents) {
                tell(caller, new Event() {
                    @Override
                    public void to(QBRTCClientSessionCallbacks callbacks) {
                        callbacks.onUserNotAnswer(caller, opponentId);
                    }
                });
            }
            close();
        }
    }

    private void close() {
        line.state = QBRTCSessionState.QB_RTC_SESSION_CLOSED;
        line.handler.removeCallbacks(line.answerTimeout);
        for (final QBRTCSession session : line.sessions.values()) {
            tell(session, new Event() {
                @Override
                public void to(QBRTCClientSessionCallbacks callbacks) {
                    callbacks.onSessionClosed(session);
                }
            });
        }
    }

    private static void connected(final QBRTCSession session, final Integer userId) {
        session.line.handler.post(new Runnable() {
            @Override
            public void run() {
                for (QBRTCSessionConnectionCallbacks callbacks : session.connectionCallbacks) {
                    callbacks.onConnectedToUser(session, userId);
                }
            }
        });
    }

    private interface Event {
        void to(QBRTCClientSessionCallbacks callbacks);
    }

    /**
     * Tells the event, on the main thread, to the listeners the session's user has then.
     */
    private static void tell(final QBRTCSession session, final Event event) {
        session.line.handler.post(new Runnable() {
            @Override
            public void run() {
                for (QBRTCClientSessionCallbacks callbacks : session.client.sessionCallbacks) {
                    event.to(callbacks);
                }
            }
        });
    }
}
