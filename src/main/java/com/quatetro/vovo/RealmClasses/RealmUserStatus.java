/*
 * Realm record of status text linked to a user registration id and keyed by its own int id. An
 * unset id is 0, so two new records both left at the default collide on the key.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmUserStatus extends RealmObject {
    private String Status;
    private int UserRegistrationId;
    @PrimaryKey
    private int id;

    public RealmUserStatus() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getUserRegistrationId() {
        return UserRegistrationId;
    }

    public void setUserRegistrationId(int userRegistrationId) {
        UserRegistrationId = userRegistrationId;
    }
}
