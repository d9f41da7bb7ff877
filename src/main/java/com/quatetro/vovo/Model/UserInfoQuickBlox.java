package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GetUserInfoByQuickBloxId: status "1" with the VOVO user owning the QuickBlox id in
 * data[0].
 */
public class UserInfoQuickBlox {

    @SerializedName("status")
    @Expose
    private String status;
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

        @SerializedName("UserRegistrationId")
        @Expose
        private String userRegistrationId;
        @SerializedName("Contact")
        @Expose
        private String contact;
        @SerializedName("Status")
        @Expose
        private String status;
        @SerializedName("UserCode")
        @Expose
        private String userCode;
        @SerializedName("UserName")
        @Expose
        private String userName;
        @SerializedName("ProfilePhoto")
        @Expose
        private String profilePhoto;
        @SerializedName("QuickBloxId")
        @Expose
        private String quickBloxId;

        public String getUserRegistrationId() {
            return userRegistrationId;
        }

        public String getContact() {
            return contact;
        }

        public String getStatus() {
            return status;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public String getQuickBloxId() {
            return quickBloxId;
        }
    }
}
