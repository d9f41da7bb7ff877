package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of VerifyMobileForUpdate: status "1" when the OTP went to the new number, any other
 * status with a message in data.
 */
public class VerifyMobileForUpdate {

    /**
     * Compare as text: "1" means the OTP was sent, and anything else means data holds the message.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
