package com.quatetro.vovo.groupchatwebrtc.util;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * QuickBlox user requests; each answers on the main thread through its callback.
 */
public class QBResRequestExecutor {

    /**
     * Signs in an existing QuickBlox user; the answer, or the error, comes back through the
     * callback.
     */
    public void signInUser(QBUser currentQbUser, QBEntityCallback<QBUser> callback) {
        QBUsers.signIn(currentQbUser, callback);
    }

    /**
     * Creates the QuickBlox account. CallsTest reads the id from the user handed to onSuccess, not
     * from the object passed in.
     */
    public void signUpNewUser(QBUser newQbUser, QBEntityCallback<QBUser> callback) {
        QBUsers.signUp(newQbUser, callback);
    }

    /**
     * Loads every QuickBlox user carrying the tag (the room name, "Vovo").
     */
    public void loadUsers(String tag, QBEntityCallback<ArrayList<QBUser>> callback) {
        // getUsersByTags takes a list, so the single tag is wrapped in one.
        List<String> tags = new LinkedList<>();
        tags.add(tag);
        QBUsers.getUsersByTags(tags, callback);
    }
}
