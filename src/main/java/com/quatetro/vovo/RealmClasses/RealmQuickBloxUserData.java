/*
 * Maps a user id to a QuickBlox user id in Realm, one pair per row, under a unique int key that
 * the caller supplies.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmQuickBloxUserData extends RealmObject {
    /**
     * Rows stored without setting this all share the int default key 0.
     */
    @PrimaryKey
    private int QuickBloxUserDataId;
    private String UserId;
    private String QuickBloxUserId;

    public RealmQuickBloxUserData() {


    }

    public int getQuickBloxUserDataId() {
        return QuickBloxUserDataId;
    }

    public void setQuickBloxUserDataId(int quickBloxUserDataId) {
        QuickBloxUserDataId = quickBloxUserDataId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getQuickBloxUserId() {
        return QuickBloxUserId;
    }

    public void setQuickBloxUserId(String quickBloxUserId) {
        QuickBloxUserId = quickBloxUserId;
    }
}
