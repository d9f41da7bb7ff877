/*
 * Gson target for the sync reply. There is a status plus one Datum per contact, and every field is
 * a String. Flags such as IsVovoUser and counts such as UnseenMessageCount stay raw text, so
 * callers compare strings and parse numbers themselves. A key missing from an entry leaves that
 * field null.
 */
package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ContactSynchronize: one entry per phone contact sent, IsVovoUser "Yes" for the ones
 * registered on VOVO.
 */
public class SynchronizedContacts {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null if the reply has no data key; an empty array gives an empty list.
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

        @SerializedName("Contact")
        @Expose
        private String contact;
        @SerializedName("ContactName")
        @Expose
        private String contactName;
        @SerializedName("PhotoUrl")
        @Expose
        private String photoUrl;
        /**
         * A text flag, not a boolean. Compare it with equals, starting from the constant, since
         * the field is null when the key is absent.
         */
        @SerializedName("IsVovoUser")
        @Expose
        private String isVovoUser;
        @SerializedName("PhoneLabel")
        @Expose
        private String phoneLabel;
        @SerializedName("PhoneType")
        @Expose
        private String phoneType;
        /**
         * Per-contact "Status", separate from the reply-level "status" above. Gson matches key
         * names case-sensitively, so the two never collide.
         */
        @SerializedName("Status")
        @Expose
        private String status;
        /**
         * A count held as text. Integer.parseInt throws on null or empty, so guard before parsing.
         */
        @SerializedName("UnseenMessageCount")
        @Expose
        private String unseenMessageCount;
        @SerializedName("PhotoUpdateTS")
        @Expose
        private String photoUpdateTS;
        @SerializedName("UserId")
        @Expose
        private String userId;
        @SerializedName("UserCode")
        @Expose
        private String userCode;
        @SerializedName("QuickBloxId")
        @Expose
        private String quickBloxId;

        public String getContact() {
            return contact;
        }

        public String getContactName() {
            return contactName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getIsVovoUser() {
            return isVovoUser;
        }

        public String getPhoneLabel() {
            return phoneLabel;
        }

        public String getPhoneType() {
            return phoneType;
        }

        public String getStatus() {
            return status;
        }

        public String getUnseenMessageCount() {
            return unseenMessageCount;
        }

        public String getPhotoUpdateTS() {
            return photoUpdateTS;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getQuickBloxId() {
            return quickBloxId;
        }
    }
}
