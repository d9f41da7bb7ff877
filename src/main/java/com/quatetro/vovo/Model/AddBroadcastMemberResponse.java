package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of AddBroadcastMember: status "1" on success, data a message for the user, and the new
 * member's BroadCastMemberId (numeric).
 */
public class AddBroadcastMemberResponse {

    /**
     * Status is text, so success means the string "1", not a number.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private String data;
    /**
     * Numeric on the wire but held as text, as received.
     */
    @SerializedName("BroadCastMemberId")
    @Expose
    private String broadCastMemberId;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getBroadCastMemberId() {
        return broadCastMemberId;
    }
}
