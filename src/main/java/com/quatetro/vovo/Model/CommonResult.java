package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common reply of the form endpoints: status "1" on success, data a message for the user.
 */
public class CommonResult {

    /**
     * Success is the string "1". Any other value, or null, means data holds the message.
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
