/*
 * Gson target for the reply. Each Datum carries the broadcast's id, name and photo plus a Members
 * list. Each Member links a BroadCastMemberId to a UserRegistrationId. Every value is kept as a
 * String, so callers parse ids themselves.
 */
package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of CreateBroadcast: status "1" with the new broadcast list in data[0]; ProfilePhoto may
 * be null.
 */
public class CreateBroadcastResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null if the reply has no data key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("BroadCastId")
        @Expose
        private String broadCastId;
        @SerializedName("BroadCastName")
        @Expose
        private String broadCastName;
        @SerializedName("ProfilePhoto")
        @Expose
        private String profilePhoto;
        /**
         * Null when the Members key is missing, so iterate only after a null check.
         */
        @SerializedName("Members")
        @Expose
        private List<Member> members = null;

        public String getBroadCastId() {
            return broadCastId;
        }

        public String getBroadCastName() {
            return broadCastName;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public List<Member> getMembers() {
            return members;
        }
    }

    /**
     * Declared beside Datum rather than inside it, so the type is CreateBroadcastResponse.Member;
     * it holds only the two ids.
     */
    public static class Member {

        @SerializedName("BroadCastMemberId")
        @Expose
        private String broadCastMemberId;
        @SerializedName("UserRegistrationId")
        @Expose
        private String userRegistrationId;

        public String getBroadCastMemberId() {
            return broadCastMemberId;
        }

        public String getUserRegistrationId() {
            return userRegistrationId;
        }
    }
}
