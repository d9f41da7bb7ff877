// Stand-in for QuickBlox's QBRTCClient (com.quickblox.videochat.webrtc): a user's entry to audio/video calls.
// QuickBlox's signalling servers, WebRTC and the camera can't be had here: sessions are handed between the users of
// this process instead. A user takes calls once logged in to QBChatService and prepareToProcessCalls() was called on
// its client; a session to anyone else rings until nobody answers. getInstance(QBUser) (stand-in only) gives the
// client of another user of this process, the other party of a call in a test or a run.
// The clients belong to the running application (a new application starts with none).
package com.quickblox.videochat.webrtc;

import android.content.Context;

import com.quickblox.chat.QBChatService;
import com.quickblox.sample.core.CoreApp;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBRTCClient {

    private static CoreApp owner;
    private static final Map<Integer, QBRTCClient> clients = new HashMap<>();

    final Integer userId;
    final List<QBRTCClientSessionCallbacks> sessionCallbacks = new CopyOnWriteArrayList<>();
    private boolean processingCalls;

    private QBRTCClient(Integer userId) {
        this.userId = userId;
    }

    /**
     * The client of the user logged in to QBChatService. Without a chat login the sessions it makes reach nobody.
     */
    public static QBRTCClient getInstance(Context context) {
        QBUser user = QBChatService.getInstance().getUser();
        return clientOf(user == null ? null : user.getId());
    }

    /**
     * Stand-in only: the client of another user of this process.
     */
    public static QBRTCClient getInstance(QBUser user) {
        return clientOf(user.getId());
    }

    private static synchronized QBRTCClient clientOf(Integer userId) {
        if (owner != CoreApp.getInstance()) {
            clients.clear();
            owner = CoreApp.getInstance();
        }
        QBRTCClient client = clients.get(userId);
        if (client == null) {
            client = new QBRTCClient(userId);
            clients.put(userId, client);
        }
        return client;
    }

    /**
     * The client that takes the calls of this user now, or null.
     */
    static synchronized QBRTCClient takingCalls(Integer userId) {
        QBRTCClient client = owner == CoreApp.getInstance() ? clients.get(userId) : null;
        return client != null && client.userId != null && client.processingCalls ? client : null;
    }

    public void prepareToProcessCalls() {
        processingCalls = true;
    }

    public void destroy() {
        processingCalls = false;
        sessionCallbacks.clear();
    }

    public QBRTCSession createNewSessionWithOpponents(List<Integer> opponents, QBRTCTypes.QBConferenceType conferenceType) {
        return QBRTCSession.newCall(this, opponents, conferenceType);
    }

    public void addSessionCallbacksListener(QBRTCClientSessionCallbacks callbacks) {
        if (!sessionCallbacks.contains(callbacks)) {
            sessionCallbacks.add(callbacks);
        }
    }

    public void removeSessionsCallbacksListener(QBRTCClientSessionCallbacks callbacks) {
        sessionCallbacks.remove(callbacks);
    }
}
