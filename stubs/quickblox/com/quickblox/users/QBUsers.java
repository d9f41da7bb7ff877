// Stand-in for QuickBlox's QBUsers (com.quickblox.users): sign-in, sign-up and user lists against QuickBlox's user
// server, which can't be reached here. The user list is kept in this process: sign-up adds a user with a new numeric
// id (422 when the login is taken), sign-in checks login and password (401 when unknown or wrong). Answers come
// on the main thread, as the SDK's do.
package com.quickblox.users;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class QBUsers {

    private static final Map<String, QBUser> usersByLogin = new LinkedHashMap<>();
    private static int lastId = 100000;

    public static void signIn(QBUser user, QBEntityCallback<QBUser> callback) {
        QBUser stored;
        synchronized (QBUsers.class) {
            stored = usersByLogin.get(user.getLogin());
        }
        if (stored == null || !stored.getPassword().equals(user.getPassword())) {
            answerError(callback, new QBResponseException(401, "Unauthorized"));
        } else {
            answer(callback, withoutPassword(stored));
        }
    }

    public static void signUp(QBUser user, QBEntityCallback<QBUser> callback) {
        QBResponseException error = null;
        QBUser stored = null;
        synchronized (QBUsers.class) {
            if (user.getLogin() == null || user.getPassword() == null) {
                error = new QBResponseException(422, "login and password can't be blank");
            } else if (usersByLogin.containsKey(user.getLogin())) {
                error = new QBResponseException(422, "login has already been taken");
            } else {
                stored = new QBUser(user);
                stored.setId(++lastId);
                usersByLogin.put(stored.getLogin(), stored);
            }
        }
        if (error != null) {
            answerError(callback, error);
        } else {
            answer(callback, withoutPassword(stored));
        }
    }

    /**
     * Users having at least one of the tags, in sign-up order.
     */
    public static void getUsersByTags(Collection<String> tags, QBEntityCallback<ArrayList<QBUser>> callback) {
        ArrayList<QBUser> result = new ArrayList<>();
        synchronized (QBUsers.class) {
            for (QBUser stored : usersByLogin.values()) {
                if (stored.getTags() != null && !Collections.disjoint(stored.getTags(), tags)) {
                    result.add(withoutPassword(stored));
                }
            }
        }
        answer(callback, result);
    }

    /**
     * The stored user with this id and password, or null: the check QBChatService's login makes.
     */
    public static synchronized QBUser findUser(Integer id, String password) {
        for (QBUser stored : usersByLogin.values()) {
            if (stored.getId().equals(id) && stored.getPassword().equals(password)) {
                return withoutPassword(stored);
            }
        }
        return null;
    }

    private static QBUser withoutPassword(QBUser stored) {
        QBUser copy = new QBUser(stored);
        copy.setPassword(null);
        return copy;
    }

    private static <T> void answer(final QBEntityCallback<T> callback, final T result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result, new Bundle());
            }
        });
    }

    private static void answerError(final QBEntityCallback<?> callback, final QBResponseException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e);
            }
        });
    }
}
