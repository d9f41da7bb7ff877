package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of CheckMobileNo: status "1" with the user id and whether the user is new ("Yes"/"No"),
 * or status "2" with a message in data.
 */
public class sendMobileNumber {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private String data;
    /**
     * UserId and IsNewUser are only sent with status "1". With "2" they read as null.
     */
    @SerializedName("UserId")
    @Expose
    private String userId;
    /**
     * Compare exactly with "Yes" or "No".
     */
    @SerializedName("IsNewUser")
    @Expose
    private String isNewUser;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getUserId() {
        return userId;
    }

    public String getIsNewUser() {
        return isNewUser;
    }
}
