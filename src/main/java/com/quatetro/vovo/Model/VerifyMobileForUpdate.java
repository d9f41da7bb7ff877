package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of VerifyMobileForUpdate (OTP sent to the new number): shaped like sendMobileNumber,
 * status "1" with the user id, any other status with a message in data.
 */
public class VerifyMobileForUpdate {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("UserId")
    @Expose
    private String userId;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getUserId() {
        return userId;
    }
}
