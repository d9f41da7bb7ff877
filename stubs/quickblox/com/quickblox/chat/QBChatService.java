// Stand-in for QuickBlox's QBChatService (com.quickblox.chat): the chat connection that carries call signalling.
// QuickBlox's chat server can't be reached here: login checks the user's id and password against the user list
// of QBUsers and marks the user as connected in this process, which lets QBRTCClient hand it call sessions.
// The connection belongs to the running application (a new application starts disconnected).
package com.quickblox.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.sample.core.CoreApp;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

public class QBChatService {

    private static QBChatService instance;

    private final CoreApp app;
    private QBUser user;

    private QBChatService(CoreApp app) {
        this.app = app;
    }

    public static synchronized QBChatService getInstance() {
        if (instance == null || instance.app != CoreApp.getInstance()) {
            instance = new QBChatService(CoreApp.getInstance());
        }
        return instance;
    }

    public void login(QBUser qbUser, final QBEntityCallback<Void> callback) {
        final QBUser found = QBUsers.findUser(qbUser.getId(), qbUser.getPassword());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (found == null) {
                    callback.onError(new QBResponseException(401, "Unauthorized"));
                } else {
                    user = found;
                    callback.onSuccess(null, new Bundle());
                }
            }
        });
    }

    /**
     * The logged-in user, or null.
     */
    public QBUser getUser() {
        return user;
    }
}
