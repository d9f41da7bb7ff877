/*
 * Gson target for the group list reply. Each Datum is one group with its id, name, photo, owner id
 * and members. Its Member type is nested inside Datum, so MyGroups.Datum.Member differs from
 * GroupCreateResponse.Member even though most keys match, and it also carries UserPhoto. All
 * values are Strings, and missing keys leave null fields.
 */
package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GetMyGroup: every group the user belongs to, with its admin (UserId) and members.
 */
public class MyGroups {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply carries no data key; an empty array yields an empty list.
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

        @SerializedName("GroupId")
        @Expose
        private String groupId;
        @SerializedName("GroupName")
        @Expose
        private String groupName;
        /**
         * Read from "ProfilePhoto", whereas the create reply uses "GroupPhoto" for the same kind
         * of value.
         */
        @SerializedName("ProfilePhoto")
        @Expose
        private String profilePhoto;
        @SerializedName("UserId")
        @Expose
        private String userId;
        /**
         * Null if Members is absent; check before iterating.
         */
        @SerializedName("Members")
        @Expose
        private List<Member> members = null;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public String getUserId() {
            return userId;
        }

        public List<Member> getMembers() {
            return members;
        }

        public static class Member {

            @SerializedName("GroupMemberId")
            @Expose
            private String groupMemberId;
            @SerializedName("UserRegistrationId")
            @Expose
            private String userRegistrationId;
            @SerializedName("Contact")
            @Expose
            private String contact;
            /**
             * Only this member type carries a photo; the create reply's Member has no such field.
             */
            @SerializedName("UserPhoto")
            @Expose
            private String userPhoto;
            /**
             * Raw text; there is no enum, so matching is exact and case-sensitive.
             */
            @SerializedName("Type")
            @Expose
            private String type;

            public String getGroupMemberId() {
                return groupMemberId;
            }

            public String getUserRegistrationId() {
                return userRegistrationId;
            }

            public String getContact() {
                return contact;
            }

            public String getUserPhoto() {
                return userPhoto;
            }

            public String getType() {
                return type;
            }
        }
    }
}
